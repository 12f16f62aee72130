/*
 * On click, opens an IssueTypeDialogFragment whose "issue_type_list" argument is the list returned
 * by the activity's filterIssueTypes, and stores the fragment in issueHelper so the activity can
 * reach it. Unlike the complaint-type listeners, it makes no null or emptiness check before
 * showing the dialog.
 */
package app.aeps.activity.listener;

import android.os.Bundle;
import android.view.View;

import app.aeps.receipt.IssueTypeDialogFragment;

import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

public final class IssueTypeAltClickListener implements View.OnClickListener {
    public final RaiseComplaintActivity activity;

    public IssueTypeAltClickListener(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.filterIssueTypes();
        activity.issueHelper = new IssueTypeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("issue_type_list", activity.filterIssueTypes());
        activity.issueHelper.setArguments(bundle);
        // Tagged with the activity's logTag in the support FragmentManager.
        activity.issueHelper.show(activity.getSupportFragmentManager(), RaiseComplaintActivity.logTag);
    }
}
