package app.ui.listener;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.view.View;

import in.lorvitor.app.activity.DashboardNewActivity;

/**
 * Custom click listener, use in dashboard activity.
 *
 * <p>Control clicks on buttons provides in an exit menu.</p>
 */
public final class DashboardExitListener implements View.OnClickListener {
    public final DashboardNewActivity activity; // Reference to activity
    public final AlertDialog dialog; // Reference to dialog instance

    /**
     * Parameterized constructor to create implementation of click listener, for dashboard exit menu.
     *
     * @param activity Reference to activity instance.
     * @param dialog   Reference to dialog instance.
     */
    public DashboardExitListener(final DashboardNewActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DashboardNewActivity instance = this.activity;
        final AlertDialog d = this.dialog;

        // Dismiss the dialog, go to the home screen and close the dashboard.
        d.dismiss();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // NEW_TASK lets the home launcher start outside this app's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.startActivity(intent);
        // The dashboard finishes after the home intent is sent, so it is not left on the back
        // stack.
        instance.finish();
    }
}
