/*
 * Finishes the wallet transfer screen when the bound view is clicked, returning to whichever
 * screen lies beneath it.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.WalletTransferActivity;

public final class WalletTransferCloseListener implements View.OnClickListener {

    public final WalletTransferActivity activity;

    public WalletTransferCloseListener(WalletTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
