/*
 * Handles a tap on an issue-type row by reading the ComplaintDetail at that position from the
 * owning sheet's issueTypes. It stores the item's issueId in RaiseComplaintActivity's static
 * issueTypeId and shows its name in the activity's static issueTypeView, then dismisses the sheet.
 */
package app.aadhar.payment.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transaction.ItemClickSupport;

import in.lorvitor.app.landelix.activity.RaiseComplaintActivity;

public final class IssueTypeClickListener implements ItemClickSupport.OnItemClickListener {
    /**
     * Sheet whose issueTypes list is indexed by the tapped position and which is dismissed after
     * the choice.
     */
    public final IssueTypeSheet sheet;

    @Override
    public final void onItemClick(RecyclerView parent, int pos, View itemView) {
        // Get Issue Type Id
        String issueTypeId = sheet.issueTypes.get(pos).issueId;
        // Get Issue Type Text
        String issueTypeText = sheet.issueTypes.get(pos).name;
        // Set selected then
        RaiseComplaintActivity.issueTypeId = issueTypeId;
        RaiseComplaintActivity.issueTypeView.setText(issueTypeText);
        // Dismiss the bottom sheet.
        sheet.dismiss();
    }

    public IssueTypeClickListener(IssueTypeSheet sheet) {
        this.sheet = sheet;
    }
}
