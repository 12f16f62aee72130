/*
 * Handles a tap on a complaint-type row by reading the item at the tapped position from the owning
 * sheet's complaintTypes list. It copies that item's id, name and isService flag into static
 * fields and the static type view of RaiseComplaintActivity, then dismisses the sheet.
 */
package app.aadhar.payment.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transaction.ItemClickSupport;

import in.lorvitor.app.landelix.activity.RaiseComplaintActivity;

public final class ComplaintTypeClickListener implements ItemClickSupport.OnItemClickListener {
    /**
     * Sheet whose list is indexed by the tapped position and which is dismissed once a choice is
     * made.
     */
    public final ComplaintTypeSheet sheet;

    @Override
    public final void onItemClick(RecyclerView parent, int pos, View itemView) {
        // Get Complaint Type Id
        String complaintTypeId = sheet.complaintTypes.get(pos).id;
        // Get Complaint Type Text
        String complaintTypeText = sheet.complaintTypes.get(pos).name;
        // Get Complaint isCustom
        boolean complaintIsCustom = sheet.complaintTypes.get(pos).isService;
        // Set selected then
        RaiseComplaintActivity.selectedComplaintTypeId = complaintTypeId;
        RaiseComplaintActivity.complaintTypeView.setText(complaintTypeText);
        RaiseComplaintActivity.selectedIsService = complaintIsCustom;
        // Dismiss the bottom sheet.
        sheet.dismiss();
    }

    public ComplaintTypeClickListener(ComplaintTypeSheet sheet) {
        this.sheet = sheet;
    }
}
