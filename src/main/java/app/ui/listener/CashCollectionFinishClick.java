/*
 * Closes the cash collection dashboard when the bound view is clicked, by calling finish on the
 * activity passed in at construction.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.CashCollectionDashboardActivity;

public final class CashCollectionFinishClick implements View.OnClickListener {
    public final CashCollectionDashboardActivity activity;

    public CashCollectionFinishClick(CashCollectionDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
