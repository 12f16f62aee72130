/*
 * Closes the khata dashboard on click by calling finish on the dashboard given to the constructor.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.KhataDashboard;

public final class KhataDashboardFinishClick implements View.OnClickListener {
    public final KhataDashboard activity;

    public KhataDashboardFinishClick(KhataDashboard dashboard) {
        this.activity = dashboard;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
