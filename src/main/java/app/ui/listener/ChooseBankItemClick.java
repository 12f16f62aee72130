/*
 * Returns the bank tapped in the chooser list to the calling screen. It reads the row from the
 * screen's adapter, wraps it as a parcelable extra under the key "Bank", sets that as an OK result
 * and closes the screen.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.model.BankBrief;
import app.transaction.ItemClickSupport;
import app.ui.adapter.BankListAdapter;

import in.lorvitor.app.activity.ChooseBankScreen;

public final class ChooseBankItemClick implements ItemClickSupport.OnItemClickListener {
    public final ChooseBankScreen screen;

    public ChooseBankItemClick(ChooseBankScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position, View view) {
        BankBrief result;
        BankListAdapter adapter = screen.adapter;
        // A position at or past the item count yields a null extra rather than an out-of-range
        // read.
        if (position >= adapter.items.size()) {
            result = null;
        } else {
            result = adapter.items.get(position);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Bank", result);

        intent.putExtras(bundle);
        screen.setResult(Activity.RESULT_OK, intent);
        screen.finish();
    }
}
