package app.core.main.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.model.WalletEntry;
import app.receipt.GatewayPaymentFragment;

import in.lorvitor.app.R;

/** Wallet top-up from another wallet: one of the gateway's wallets (argument "WalletList") goes to it as "Wallet". */
public class WalletPaymentFragment extends GatewayPaymentFragment {

    public ArrayList<String> walletCodes = new ArrayList<>();

    @Override
    public String method() {
        return "wallet";
    }

    @Override
    public int[] fieldIds() {
        return new int[]{R.id.spGatewayChoice};
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        walletCodes.clear();
        if (getArguments() != null && getArguments().getParcelableArrayList("WalletList") != null) {
            for (Object wallet : getArguments().getParcelableArrayList("WalletList")) {
                walletCodes.add(((WalletEntry) wallet).walletcode);
            }
        }
        // The gateway's wallet list names each wallet by its code.
        choiceSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, walletCodes));
    }

    @Override
    public boolean putDetails(Intent intent) {
        int position = choiceSpinner.getSelectedItemPosition();
        if (position < 0 || position >= walletCodes.size()) {
            return false;
        }
        intent.putExtra("Wallet", walletCodes.get(position));
        return true;
    }
}
