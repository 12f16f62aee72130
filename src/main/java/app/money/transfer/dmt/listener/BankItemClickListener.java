package app.money.transfer.dmt.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.aeps.model.Bank;
import app.transaction.ItemClickSupport;

import in.lorvitor.app.dmt.activity.BankListScreen;

/** Returns the tapped bank (bank_id, bank_name) to the caller. */
public class BankItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final BankListScreen activity;

    public BankItemClickListener(BankListScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        if (activity.bankAdapter == null || position >= activity.bankAdapter.bankList.size()) return;
        Bank bank = activity.bankAdapter.bankList.get(position);
        Intent intent = new Intent();
        intent.putExtra("bank_id", bank.bankId);
        intent.putExtra("bank_name", bank.bankName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
