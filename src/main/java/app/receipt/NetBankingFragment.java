package app.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.core.data.model.BankEntry;

import in.lorvitor.app.R;

/** Wallet top-up by net banking: one of the gateway's banks (argument "BankList") goes to it as "Bank". */
public class NetBankingFragment extends GatewayPaymentFragment {

    @Override
    public String method() {
        return "netbanking";
    }

    @Override
    public int[] fieldIds() {
        return new int[]{R.id.spGatewayChoice};
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> codes = new ArrayList<>();
        if (getArguments() != null && getArguments().getParcelableArrayList("BankList") != null) {
            for (Object bank : getArguments().getParcelableArrayList("BankList")) {
                names.add(((BankEntry) bank).bankName);
                codes.add(((BankEntry) bank).bankCode);
            }
        }
        setChoices(names, codes);
    }

    @Override
    public boolean putDetails(Intent intent) {
        return putChoice(intent, "Bank");
    }
}
