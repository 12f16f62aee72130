package app.payment.listener;

import android.view.View;

import in.lorvitor.app.paymentacceptance.activity.EkycActivity;

/** The toolbar's back icon closes the eKYC screen. */
public class BackClickListener implements View.OnClickListener {
    public final EkycActivity activity;

    public BackClickListener(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
