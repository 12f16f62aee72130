package app.ui.listener;

import android.view.View;

import core.app.main.listeners.IssueTypeClickListener;
import in.lorvitor.app.activity.RaiseComplaintScreen;

/** Tapping the issue field opens the issue picker, as its end icon does. */
public final class ComplaintOpenListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public ComplaintOpenListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new IssueTypeClickListener(activity).onClick(view);
    }
}
