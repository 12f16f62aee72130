package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.DashboardScreen;

/** The toolbar's menu image opens the drawer of the old dashboard. */
public final class MenuImageClickListener implements View.OnClickListener {
    public final DashboardScreen activity;

    public MenuImageClickListener(DashboardScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.drawerLayout.openDrawer(activity.drawerView);
    }
}
