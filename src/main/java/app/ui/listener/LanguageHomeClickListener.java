/*
 * Returns from the language screen to DashboardNewActivity. NEW_TASK together with CLEAR_TASK
 * clears the existing task, so the dashboard starts as its root, and finish() also ends the
 * language screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.LanguageActivity;

public class LanguageHomeClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageHomeClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent goback = new Intent(activity, DashboardNewActivity.class);
        goback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(goback);
        activity.finish();
    }
}
