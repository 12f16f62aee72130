package app.receipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.core.data.model.BankEntry;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.BankListScreen;

/**
 * Wallet top-up by net banking: the bank is picked on BankListScreen from the gateway's banks
 * (argument "BankList") and its code goes to the gateway as "Bank".
 */
public class NetBankingFragment extends GatewayPaymentFragment {

    public BankEntry selectedBank;

    @Override
    public String method() {
        return "netbanking";
    }

    @Override
    public int[] fieldIds() {
        return new int[]{R.id.btGatewayBank};
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bankButton.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), BankListScreen.class)
                .putParcelableArrayListExtra("BankList", getArguments() == null ? null : getArguments().getParcelableArrayList("BankList")), 2));
    }

    /** The bank BankListScreen returns under "SelBank". */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra("SelBank") != null) {
            selectedBank = data.getParcelableExtra("SelBank");
            bankButton.setText(selectedBank.bankName);
            bankButton.setError(null);
        }
    }

    @Override
    public boolean putDetails(Intent intent) {
        if (selectedBank == null) {
            bankButton.setError(getString(R.string.Select_Bank));
            return false;
        }
        intent.putExtra("Bank", selectedBank.bankCode);
        return true;
    }
}
