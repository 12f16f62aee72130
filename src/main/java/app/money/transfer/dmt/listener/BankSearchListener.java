package app.money.transfer.dmt.listener;

import androidx.appcompat.widget.SearchView;

import in.lorvitor.app.dmt.activity.BankListScreen;

/** Filters the bank list by the typed text. */
public class BankSearchListener implements SearchView.OnQueryTextListener {
    public final BankListScreen activity;

    public BankSearchListener(BankListScreen activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return filter(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return filter(newText);
    }

    private boolean filter(String text) {
        try {
            if (activity.bankAdapter != null) activity.bankAdapter.new BankFilter().filter(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
