/*
 * Closes the wallet top-up dashboard activity when the attached view is clicked by finishing it,
 * so control returns to the screen beneath; no result is set.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.WalletTopUpPaytmDashboardActivity;

public final class WalletTopUpCloseClickListener implements View.OnClickListener {
    private final WalletTopUpPaytmDashboardActivity activity;

    public WalletTopUpCloseClickListener(WalletTopUpPaytmDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
