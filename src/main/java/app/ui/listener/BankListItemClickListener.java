/*
 * Returns the tapped bank to the caller: the entry at the tapped position of the screen's adapter
 * is put in the result intent under "SelBank" with RESULT_OK, and then the list screen closes.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.model.BankEntry;
import app.response.recycler.ItemClickCallback;
import app.ui.adapter.BankListAdapter2;
import in.lorvitor.app.activity.BankListScreen;

public final class BankListItemClickListener implements ItemClickCallback {
    public final BankListScreen bankListScreen;

    public BankListItemClickListener(BankListScreen bankListScreen) {
        this.bankListScreen = bankListScreen;
    }



    @Override public final void onItemClick(RecyclerView rv, int position, View view) {
        BankListAdapter2 adapter = bankListScreen.adapter;
        // A position past the end yields null, which is still sent with RESULT_OK; with three
        // items, position 3 gives null.
        final BankEntry selectedBank = position >= adapter.items.size() ? null : adapter.items.get(position);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("SelBank",selectedBank);
        bankListScreen.setResult(Activity.RESULT_OK, resultIntent);
        bankListScreen.finish();
    }
}
