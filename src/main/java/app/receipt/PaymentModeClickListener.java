package app.receipt;

import android.view.View;
import live.mpay.R;

/**
 * Lets the agent pick the top-up payment mode from a bottom sheet.
 */
public class PaymentModeClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public PaymentModeClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrepaidCardChoice.choose(fragment, fragment.paymentModeField, R.array.prepaid_payment_modes);
    }
}
