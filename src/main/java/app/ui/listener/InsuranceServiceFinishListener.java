/*
 * Closes the InsuranceServiceScreen it holds when the view it is attached to is clicked, by
 * calling finish on that activity.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.InsuranceServiceScreen;

public final class InsuranceServiceFinishListener implements View.OnClickListener {
    public final InsuranceServiceScreen activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public InsuranceServiceFinishListener(InsuranceServiceScreen activity) {
        this.activity = activity;
    }
}
