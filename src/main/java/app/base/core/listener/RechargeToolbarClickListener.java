package app.base.core.listener;

import android.view.View;

import in.lorvitor.app.activity.MobileRechargeDashboard;

/**
 * Closes the MobileRechargeDashboard screen.
 */
public class RechargeToolbarClickListener implements View.OnClickListener {
    public final MobileRechargeDashboard activity;

    public RechargeToolbarClickListener(MobileRechargeDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
