package app.receipt;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import in.lorvitor.app.fragment.NavigationDrawerFragment;

/**
 * Drawer toggle of the old dashboard. When the drawer has closed after a menu tap, the action the
 * tap left in the drawer fragment's pendingRunnable runs (once).
 */
public class NavigationDrawerToggle extends ActionBarDrawerToggle {
    /** The toggle made last; DrawerSyncRunnable syncs its icon. */
    public static NavigationDrawerToggle current;
    public final NavigationDrawerFragment fragment;

    public NavigationDrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout,
                                  Toolbar toolbar, int openDescription, int closeDescription) {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
        this.fragment = fragment;
        current = this;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        Runnable pending = fragment.pendingRunnable;
        if (pending != null) {
            fragment.pendingRunnable = null;
            pending.run();
        }
    }
}
