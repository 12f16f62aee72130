package app.core.main.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.model.WalletEntry;
import app.receipt.GatewayPaymentFragment;

import in.lorvitor.app.R;

/** Wallet top-up from another wallet: one of the gateway's wallets (argument "WalletList") goes to it as "Wallet". */
public class WalletPaymentFragment extends GatewayPaymentFragment {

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
        ArrayList<String> names = new ArrayList<>();
        if (getArguments() != null && getArguments().getParcelableArrayList("WalletList") != null) {
            for (Object wallet : getArguments().getParcelableArrayList("WalletList")) {
                names.add(((WalletEntry) wallet).walletName);
            }
        }
        // The gateway's wallet list names each wallet by its code.
        setChoices(names, names);
    }

    @Override
    public boolean putDetails(Intent intent) {
        return putChoice(intent, "Wallet");
    }
}
