/*
 * Click listener for an AmazonPayDashboardActivity: every click finishes the activity passed to
 * the constructor, and the clicked view is never read.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.AmazonPayDashboardActivity;

public final class AmazonPayNewCloseListener implements View.OnClickListener {
    public final AmazonPayDashboardActivity activity;

    public AmazonPayNewCloseListener(AmazonPayDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
