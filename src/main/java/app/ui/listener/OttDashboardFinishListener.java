/*
 * Closes the OTTSubscriptionDashboardActivity it holds when the view it is attached to is clicked,
 * by calling finish on that activity.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.OTTSubscriptionDashboardActivity;

public final class OttDashboardFinishListener implements View.OnClickListener {
    public final OTTSubscriptionDashboardActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public OttDashboardFinishListener(OTTSubscriptionDashboardActivity activity) {
        this.activity = activity;
    }
}
