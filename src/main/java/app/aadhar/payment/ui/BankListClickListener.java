/*
 * Opens the bank picker when the bank field is tapped. If banks are already loaded, it passes the
 * fragment's bankList to a new BankListDialogFragment; otherwise it asks the fragment to fetch the
 * list.
 */
package app.aadhar.payment.ui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.aeps.model.BankItem;
import app.ui.UiHelpers;

public final class BankListClickListener implements View.OnClickListener {
    public final PaymentFormFragment fragment;

    public BankListClickListener(PaymentFormFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        PaymentFormFragment fragment = this.fragment;
        ArrayList<BankItem> bankList = fragment.bankList;
        // A null or empty list leads to a fetch, and this click opens no dialog.
        if (bankList != null && !bankList.isEmpty()) {
            // A new dialog is created on each tap and stored on the fragment, replacing any
            // earlier reference.
            fragment.bankListDialog = new BankListDialogFragment();
            Bundle bundle = new Bundle();
            // Logs every bank name; the helper returns the next index
            for (int i = 0; i < fragment.bankList.size(); ) {
                // The helper is given the index and a step of 1, so the loop advances through
                // every bank once.
                i = UiHelpers.appendAndLog(new StringBuilder("initView:Top BankName : "),
                        fragment.bankList.get(i).bankName, PaymentFormFragment.TAG, i, 1);
            }
            // The list object itself is stored in the bundle under bank_list.
            bundle.putSerializable("bank_list", fragment.bankList);
            fragment.bankListDialog.setArguments(bundle);
            fragment.bankListDialog.showDialog(fragment.getChildFragmentManager(), PaymentFormFragment.TAG);
        } else {
            fragment.fetchBankList(fragment.context);
        }
    }
}
