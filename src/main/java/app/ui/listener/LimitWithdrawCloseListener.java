package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.LimitWithdrawScreen;

/**
 * Simple listener to close activity when a button clicked.
 *
 * <p>Used in limit withdraw page.</p>
 */
public final class LimitWithdrawCloseListener implements View.OnClickListener {
    public final LimitWithdrawScreen activity; // Reference to activity.

    /**
     * Create a new instance of an on click action for a button, to close the activity.
     *
     * @param activity Reference instance to activity.
     */
    public LimitWithdrawCloseListener(final LimitWithdrawScreen activity) {
        this.activity = activity;
    }

    /**
     * Finishes the screen without setting a result, so any caller receives the default canceled
     * result.
     */
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
