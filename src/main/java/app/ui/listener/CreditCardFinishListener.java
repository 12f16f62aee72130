package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.CreditCardDashboardActivity;

/**
 * Closes the CreditCardDashboardActivity screen.
 */
public class CreditCardFinishListener implements View.OnClickListener {
    public final CreditCardDashboardActivity activity;

    public CreditCardFinishListener(CreditCardDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
