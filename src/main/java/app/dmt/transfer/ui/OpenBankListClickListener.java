/*
 * Launches BankListScreen for a result when clicked, so the bank choice comes back to the
 * AddBeneficiaryFragment under its bankListRequestCode.
 */
package app.dmt.transfer.ui;

import android.content.Intent;
import android.view.View;

import in.lorvitor.app.dmt.activity.BankListScreen;

public class OpenBankListClickListener implements View.OnClickListener {

    public final AddBeneficiaryFragment fragment;
    public OpenBankListClickListener(AddBeneficiaryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Intent i1 = new Intent(this.fragment.context, BankListScreen.class);
        // The activity is started from the fragment rather than its activity, so the result is
        // delivered to the fragment's onActivityResult.
        this.fragment.startActivityForResult(i1, this.fragment.bankListRequestCode);
    }
}
