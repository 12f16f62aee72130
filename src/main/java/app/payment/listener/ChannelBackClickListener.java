package app.payment.listener;

import android.view.View;

import in.lorvitor.app.paymentacceptance.activity.ChannelEkycActivity;

/** The toolbar's back icon closes the channel eKYC screen. */
public class ChannelBackClickListener implements View.OnClickListener {
    public final ChannelEkycActivity activity;

    public ChannelBackClickListener(ChannelEkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
