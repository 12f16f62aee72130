package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.DTHRechargeDashboard;

/**
 * Closes the DTHRechargeDashboard screen.
 */
public class DthFinishListener implements View.OnClickListener {
    public final DTHRechargeDashboard activity;

    public DthFinishListener(DTHRechargeDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
