package app.ui.listener;

import in.lorvitor.app.activity.AddComplaintActivity;

/** Enables the save button again after the short pause that stops double taps. */
public final class AddComplaintDelayedTask implements Runnable {
    public final AddComplaintActivity activity;

    public AddComplaintDelayedTask(AddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveButton.setEnabled(true);
    }
}
