/*
 * Decides where the help center's back button leads, based on the activity's homeFlag string.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.HelpCenterDashboardActivity;

public class HelpCenterClickListener implements View.OnClickListener {

    public final HelpCenterDashboardActivity activity;

    public HelpCenterClickListener(HelpCenterDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // homeFlag must not be null, since every check calls a method on it. The values "", "null"
        // and "false" just close the screen. "true" is cleared and opens the main dashboard first.
        // Any other value makes the click do nothing.
        if (activity.homeFlag.equalsIgnoreCase("") || activity.homeFlag.equalsIgnoreCase(null) || activity.homeFlag.equalsIgnoreCase("null")) {
            activity.finish();
        } else if (activity.homeFlag.equalsIgnoreCase("true")) {
            activity.homeFlag = "";
            Intent backIntent_with_dashboard = new Intent(activity, DashboardNewActivity.class);
            activity.startActivity(backIntent_with_dashboard);
            activity.finish();
        } else if (activity.homeFlag.equalsIgnoreCase("false")) {
            activity.finish();
        }
    }
}
