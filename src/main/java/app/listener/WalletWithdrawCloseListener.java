package app.listener;

import android.view.View;

import in.lorvitor.app.activity.WalletWithdrawScreen;

/**
 * Closes the WalletWithdrawScreen screen.
 */
public class WalletWithdrawCloseListener implements View.OnClickListener {
    public final WalletWithdrawScreen activity;

    public WalletWithdrawCloseListener(WalletWithdrawScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
