package core.app.main.listeners;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.core.net.body.ServiceIssue;
import core.app.main.fragments.ComplaintSelectDialogFragment;
import in.lorvitor.app.activity.RaiseComplaintScreen;

/**
 * Opens the issue picker with the issues of the chosen complaint type. Nothing opens before a
 * complaint type is chosen or when it has no issues.
 */
public final class IssueTypeClickListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public IssueTypeClickListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<ServiceIssue> issues = activity.getFilteredIssueTypes();
        if (issues.isEmpty()) {
            return;
        }
        activity.complaintTypes = new ComplaintSelectDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("issue_type_list", issues);
        activity.complaintTypes.setArguments(args);
        activity.complaintTypes.show(activity.getSupportFragmentManager(), RaiseComplaintScreen.logTag);
    }
}
