/*
 * Opens the issue-type sheet for the add-complaint screen when its view is clicked. It stores a
 * new IssueTypeSheetFragment on the activity and passes it the activity's issue-type list and the
 * static isHelpCenter flag as arguments. It then shows the sheet through the activity's support
 * fragment manager under AddComplaintActivity.TAG.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import app.receipt.IssueTypeSheetFragment;

import in.lorvitor.app.activity.AddComplaintActivity;

public final class AddComplaintHelpListener implements View.OnClickListener {

    public final AddComplaintActivity activity;

    public AddComplaintHelpListener(AddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddComplaintActivity activity = this.activity;
        activity.getIssueTypeList();
        activity.issueTypeSheet = new IssueTypeSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("issue_type_list", activity.getIssueTypeList());
        bundle.putBoolean("isHelpCenter", AddComplaintActivity.isHelpCenter);
        activity.issueTypeSheet.setArguments(bundle);
        activity.issueTypeSheet.show(activity.getSupportFragmentManager(), AddComplaintActivity.TAG);
    }
}
