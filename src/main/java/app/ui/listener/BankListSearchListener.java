/*
 * Filters the bank list screen's adapter as the user types, running a new BankFilter on every text
 * change; submitting the query adds nothing.
 */
package app.ui.listener;

import androidx.appcompat.widget.SearchView;

import app.ui.adapter.BankListAdapter2;

import in.lorvitor.app.activity.BankListScreen;

public class BankListSearchListener implements SearchView.OnQueryTextListener {

    public final BankListScreen activity;

    public BankListSearchListener(BankListScreen activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // If the screen's adapter is not set yet, the filter call throws and the exception is only
        // printed, so typing never crashes.
        try {
            BankListAdapter2 adapter = activity.adapter;
            adapter.new BankFilter().filter(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        return false;
    }
}
