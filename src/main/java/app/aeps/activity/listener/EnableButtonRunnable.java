/*
 * Re-enables the activity's submit button when run; SubmitComplaintClickListener posts it 400 ms
 * after disabling the button, which ignores quick repeat taps.
 */
package app.aeps.activity.listener;

import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

public final class EnableButtonRunnable implements Runnable {
    public final RaiseComplaintActivity activity;

    public EnableButtonRunnable(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.submitButton.setEnabled(true);
    }
}
