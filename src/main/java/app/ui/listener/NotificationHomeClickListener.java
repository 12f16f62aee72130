/*
 * Returns from NotificationScreen to DashboardNewActivity by starting a new dashboard activity and
 * then finishing the notification screen, so it is no longer on the back stack.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.NotificationScreen;

public class NotificationHomeClickListener implements View.OnClickListener {

    private final NotificationScreen screen;

    public NotificationHomeClickListener(NotificationScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(screen, DashboardNewActivity.class);
        screen.startActivity(mIntent);
        screen.finish();
    }
}
