/*
 * Rebinds the dashboard toolbar's navigation button each time a tab is selected, so the button's
 * action depends on the current tab. Reselect and unselect events leave the current binding in
 * place.
 */
package app.ui.listener;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import in.lorvitor.app.activity.KhataDashboard;

public class KhataDashboardTabListener implements TabLayout.OnTabSelectedListener {
    public final KhataDashboard dashboard;

    public KhataDashboardTabListener(KhataDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each selection replaces the previous navigation listener, so the binding always follows
        // the last selected tab position.
        switch(tab.getPosition()) {
            case 0:
                // On the first tab, navigation is handed to a ParentFinishClickListener built
                // around this listener.
                dashboard.toolbar.setNavigationOnClickListener(new ParentFinishClickListener(this));
                break;
            // Values 1 and 2 get the same action, which selects the first tab. Any
            // value other than 0, 1 or 2 falls to the default.
            case 1:
                dashboard.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getTabAt returns null for an index outside the tab count, so this click
                        // relies on the layout having at least one tab.
                        dashboard.tabLayout.getTabAt(0).select();
                    }
                });
                break;
            case 2:
                dashboard.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dashboard.tabLayout.getTabAt(0).select();
                    }
                });
                break;
            default:
                dashboard.toolbar.setNavigationOnClickListener(new ParentBackClickListener(this));
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // NoOp
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // NoOp
    }
}
