package app.receipt;

import android.content.Intent;

import in.lorvitor.app.R;

/** Wallet top-up by UPI: the payer's UPI id goes to the gateway as "VPA". */
public class UpiFragment extends GatewayPaymentFragment {

    @Override
    public String method() {
        return "upi";
    }

    @Override
    public int[] fieldIds() {
        return new int[]{R.id.etGatewayVpa};
    }

    @Override
    public boolean putDetails(Intent intent) {
        intent.putExtra("VPA", vpaInput.getText().toString().trim());
        return filled(vpaInput);
    }
}
