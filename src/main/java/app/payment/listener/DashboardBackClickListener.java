package app.payment.listener;

import android.view.View;

import in.lorvitor.app.paymentacceptance.activity.PADashboardScreen;

/** The toolbar's back icon acts as the back key. */
public class DashboardBackClickListener implements View.OnClickListener {
    public final PADashboardScreen activity;

    public DashboardBackClickListener(PADashboardScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
