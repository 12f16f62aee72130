/*
 * Filters the bank list of ChooseBankScreen as the search text changes, by running a new
 * BankListFilter over the screen's current adapter; submitting the query does nothing extra.
 */
package app.ui.listener;

import androidx.appcompat.widget.SearchView;

import app.ui.adapter.BankListFilter;

import in.lorvitor.app.activity.ChooseBankScreen;

public class ChooseBankSearchListener implements SearchView.OnQueryTextListener {
    public final ChooseBankScreen screen;

    public ChooseBankSearchListener(ChooseBankScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        BankListFilter filter = new BankListFilter(screen.adapter);
        filter.filter(query);
        // Returning false leaves the default SearchView handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        return false;
    }
}
