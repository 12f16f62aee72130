/*
 * Closes the ResetPinActivity it holds when the view it is attached to is clicked, by calling
 * finish on that activity.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.ResetPinActivity;

public final class ResetPinFinishListener implements View.OnClickListener {
    public final ResetPinActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public ResetPinFinishListener(ResetPinActivity activity) {
        this.activity = activity;
    }
}
