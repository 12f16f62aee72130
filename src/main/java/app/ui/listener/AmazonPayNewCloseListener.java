package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.AmazonPayNewDashboard;

/**
 * Click handler that finishes the dashboard activity without setting a result.
 */
public final class AmazonPayNewCloseListener implements View.OnClickListener {
    public final AmazonPayNewDashboard activity;

    public AmazonPayNewCloseListener(AmazonPayNewDashboard activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
