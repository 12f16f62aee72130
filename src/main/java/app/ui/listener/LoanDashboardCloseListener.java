/*
 * Closes the loan merchant dashboard on click by finishing the activity it holds; no result is set
 * first.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.LoanMerchantDashBoardActivity;

public final class LoanDashboardCloseListener implements View.OnClickListener {
    public final LoanMerchantDashBoardActivity activity;

    public LoanDashboardCloseListener(LoanMerchantDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
