package app.ui.listener;

import android.app.Activity;
import android.view.View;

import in.lorvitor.app.activity.RaiseComplaintScreen;

/**
 * Custom click action listener implementation.
 *
 * <p>Use in RaiseComplaint activity. The cancel button in the activity to close.</p>
 */
public final class RaiseComplaintCancelListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity; // Reference to activity

    /**
     * Create a new instance of cancel button click listener for the activity.
     *
     * @param activity Reference to activity.
     */
    public RaiseComplaintCancelListener(final RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final RaiseComplaintScreen instance = this.activity;
        // The result is set before finish so the caller receives it with the close.
        instance.setResult(Activity.RESULT_CANCELED);
        instance.finish();
    }
}
