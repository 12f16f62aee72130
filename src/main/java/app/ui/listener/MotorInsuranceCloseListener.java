/*
 * Finishes the MotorInsuranceWebActivity stored at construction whenever the attached view is
 * clicked, which closes that web screen.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.MotorInsuranceWebActivity;

public final class MotorInsuranceCloseListener implements View.OnClickListener {
    public final MotorInsuranceWebActivity activity;

    public MotorInsuranceCloseListener(MotorInsuranceWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
