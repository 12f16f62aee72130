package app.money.transfer.dmt.listener;

import android.view.View;

import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** The end icon of the issue-type field opens the same sheet as the field. */
public class IssueTypeIconListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public IssueTypeIconListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new IssueTypeClickListener(activity).onClick(v);
    }
}
