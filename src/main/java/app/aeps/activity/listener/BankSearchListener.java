/*
 * Filters the bank list as the user types in a SearchView, through a BankFilter inner instance of
 * the activity's current adapter; submitting adds nothing beyond the default.
 */
package app.aeps.activity.listener;

import androidx.appcompat.widget.SearchView;

import app.adapter.BankListAdapter;

import in.lorvitor.app.aeps.activity.BankListActivity;

public class BankSearchListener implements SearchView.OnQueryTextListener {

	public final BankListActivity activity;

	public BankSearchListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		try{
			BankListAdapter adapter = activity.bankAdapter;
			// bankAdapter is only assigned once BankListCallback handles a reply, so a query typed
			// before that throws here and is only logged.
			adapter.new BankFilter().filter(query);
		}catch (Exception e){
			e.printStackTrace();
		}
		// Returning false leaves the SearchView's default handling in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}
}
