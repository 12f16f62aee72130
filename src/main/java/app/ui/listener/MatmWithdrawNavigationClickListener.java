package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.MatmWithdrawDashboard;

/**
 * Closes the MatmWithdrawDashboard screen.
 */
public class MatmWithdrawNavigationClickListener implements View.OnClickListener {
    public final MatmWithdrawDashboard activity;

    public MatmWithdrawNavigationClickListener(MatmWithdrawDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
