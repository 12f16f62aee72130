/*
 * After verification succeeds, shows the waiting message and the progress view on the payment
 * step, then starts payment verification for the amount held in its DMT data.
 */
package app.dmt.transfer.ui;

import android.view.View;

import in.lorvitor.app.dmt.R;

import app.ui.callback.VerifySuccessListener;

public class ProcessingCallback implements VerifySuccessListener {
    public final PaymentStep owner;

    public ProcessingCallback(PaymentStep paymentStep) {
        owner = paymentStep;
    }

    @Override
    public void onVerified() {
        owner.statusText.setText(owner.fragment.getResources().getString(R.string.hard_work_msg));
        owner.statusText.setVisibility(View.VISIBLE);
        owner.progressView.setVisibility(View.VISIBLE);

        PaymentStep.startVerifyPayment(owner, owner.dmtData.amount);
    }
}
