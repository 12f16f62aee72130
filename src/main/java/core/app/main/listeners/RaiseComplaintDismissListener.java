package core.app.main.listeners;

import android.view.View;

import in.lorvitor.app.activity.RaiseComplaintScreen;

/** The dismiss button closes the complaint screen without raising anything (RESULT_CANCELED). */
public final class RaiseComplaintDismissListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public RaiseComplaintDismissListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishWithResult("", false);
    }
}
