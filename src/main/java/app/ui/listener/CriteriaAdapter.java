package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.PayoutDashboardActivity;

/**
 * Closes the PayoutDashboardActivity screen.
 */
public class CriteriaAdapter implements View.OnClickListener {
    public final PayoutDashboardActivity activity;

    public CriteriaAdapter(PayoutDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
