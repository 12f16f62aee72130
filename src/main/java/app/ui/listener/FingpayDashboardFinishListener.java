/*
 * Closes the FingpayMicroATMDashboard it wraps by calling finish on each click, whatever view
 * raised the event.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.FingpayMicroATMDashboard;

public final class FingpayDashboardFinishListener implements View.OnClickListener {
    public final FingpayMicroATMDashboard activity;

    public FingpayDashboardFinishListener(FingpayMicroATMDashboard activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
