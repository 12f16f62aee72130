/*
 * Closes the RewardLibraryDashboardActivity it holds when the view it is attached to is clicked,
 * by calling finish on that activity.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.RewardLibraryDashboardActivity;

public final class RewardDashboardFinishListener implements View.OnClickListener {
    public final RewardLibraryDashboardActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public RewardDashboardFinishListener(RewardLibraryDashboardActivity activity) {
        this.activity = activity;
    }
}
