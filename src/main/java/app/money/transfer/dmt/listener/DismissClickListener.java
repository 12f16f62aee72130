package app.money.transfer.dmt.listener;

import android.view.View;

import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** Dismiss closes the screen with RESULT_CANCELED. */
public class DismissClickListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public DismissClickListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithMessage("", false);
    }
}
