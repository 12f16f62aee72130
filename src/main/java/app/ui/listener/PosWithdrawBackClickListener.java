/*
 * Back button handler for the point-of-sale withdrawal screen; a click only finishes the activity,
 * revealing the previous screen.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.PosWithdrawScreen;

public final class PosWithdrawBackClickListener implements View.OnClickListener {
    public final PosWithdrawScreen activity;

    public PosWithdrawBackClickListener(PosWithdrawScreen activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.finish();
    }
}
