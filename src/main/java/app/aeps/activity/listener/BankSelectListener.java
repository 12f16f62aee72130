/*
 * Turns a tap on a bank row in BankListActivity into that activity's result. The tapped Bank's id
 * and name go into an Intent under "bank_id" and "bank_name". The Intent is returned with
 * RESULT_OK, and the activity finishes.
 */
package app.aeps.activity.listener;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BankListAdapter;
import app.aeps.model.Bank;
import app.transaction.ItemClickSupport;

import in.lorvitor.app.aeps.activity.BankListActivity;

public final class BankSelectListener implements ItemClickSupport.OnItemClickListener {
    public final BankListActivity activity;
    public BankSelectListener(BankListActivity activity) { this.activity = activity; }

    @Override public void onItemClick(RecyclerView recyclerView, int position, View view) {
        BankListActivity a = activity;
        BankListAdapter adapter = a.bankAdapter;
        Bank bank;
        // A position at or past the end of the adapter's bankList is ignored, and the activity
        // stays open; with 5 banks, position 5 returns here.
        if (position >= adapter.bankList.size()) {
            return;
        } else {
            bank = adapter.bankList.get(position);
        }
        Intent intent = new Intent();
        intent.putExtra("bank_id", bank.bankId);
        intent.putExtra("bank_name", bank.bankName);
        Log.e("BankListActivity", "onItemClicked: BankId " + bank.bankId);
        Log.e("BankListActivity", "onItemClicked: BankName " + bank.bankName);
        a.setResult(Activity.RESULT_OK, intent);
        a.finish();
    }
}
