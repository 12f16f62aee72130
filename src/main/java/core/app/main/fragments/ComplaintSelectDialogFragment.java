package core.app.main.fragments;

import app.core.net.body.ServiceIssue;
import app.receipt.IssueTypeSheetFragment;
import in.lorvitor.app.activity.RaiseComplaintScreen;

/**
 * Issue picker of the raise-complaint screen, listing the "issue_type_list" argument (the issues
 * of the chosen complaint type). The issue picked becomes the screen's issue.
 */
public class ComplaintSelectDialogFragment extends IssueTypeSheetFragment {

    @Override
    protected void pick(ServiceIssue issue) {
        RaiseComplaintScreen.issueType = issue.issueId;
        RaiseComplaintScreen.issueTypeLabel = issue.issueName;
        RaiseComplaintScreen.issueTypeField.setText(issue.issueName);
    }
}
