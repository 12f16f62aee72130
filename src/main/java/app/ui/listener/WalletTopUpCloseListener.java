/*
 * Finishes the wallet top-up screen when the bound view is clicked, returning to whichever screen
 * lies beneath it.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.WalletTopUpScreen;

public final class WalletTopUpCloseListener implements View.OnClickListener {

    public final WalletTopUpScreen activity;

    public WalletTopUpCloseListener(WalletTopUpScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
