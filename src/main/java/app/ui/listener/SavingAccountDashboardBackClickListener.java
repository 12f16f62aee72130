/*
 * Back button handler for the savings account dashboard; a click only finishes the activity and
 * returns to the screen beneath it.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.SavingAccountDashboard;

public final class SavingAccountDashboardBackClickListener implements View.OnClickListener {
    public final SavingAccountDashboard activity;

    public SavingAccountDashboardBackClickListener(SavingAccountDashboard activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.finish();
    }
}
