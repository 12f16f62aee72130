/*
 * Closes DashboardScreen when the attached view is clicked by finishing it; no result is set and
 * nothing else is cleaned up here.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.DashboardScreen;

public final class DashboardCloseClickListener implements View.OnClickListener {
    private final DashboardScreen activity;

    public DashboardCloseClickListener(DashboardScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
