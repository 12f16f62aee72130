package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.ProfileDashboardActivity;

/**
 * Toolbar navigation of the profile screen: goes back.
 */
public class ProfileFinishListener implements View.OnClickListener {
    public final ProfileDashboardActivity activity;

    public ProfileFinishListener(ProfileDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
