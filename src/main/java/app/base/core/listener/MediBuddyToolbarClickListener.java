package app.base.core.listener;

import android.view.View;

import in.lorvitor.app.activity.MediBuddyDashboardActivity;

/**
 * Closes the MediBuddyDashboardActivity screen.
 */
public class MediBuddyToolbarClickListener implements View.OnClickListener {
    public final MediBuddyDashboardActivity activity;

    public MediBuddyToolbarClickListener(MediBuddyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
