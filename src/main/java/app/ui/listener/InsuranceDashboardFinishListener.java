/*
 * Closes the InsuranceDashboardActivity it holds when the view it is attached to is clicked, by
 * calling finish on that activity.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.InsuranceDashboardActivity;

public final class InsuranceDashboardFinishListener implements View.OnClickListener {
    public final InsuranceDashboardActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public InsuranceDashboardFinishListener(InsuranceDashboardActivity activity) {
        this.activity = activity;
    }
}
