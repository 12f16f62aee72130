/*
 * Handles a tap on a complaint-category row in DistributorPickerDialog by copying that category's
 * code and name into RaiseComplaintScreen's static field and label, then dismissing the dialog.
 */
package app.bbps.bill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transaction.ItemClickSupport;
import in.lorvitor.app.bbps.activity.RaiseComplaintScreen;

public final class ComplaintCategoryItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final DistributorPickerDialog dialog;

    public ComplaintCategoryItemClickListener(DistributorPickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View itemView){
        DistributorPickerDialog dialog = this.dialog;

        // The tapped position indexes complaintCategories directly, so that list must be in the
        // same order as the rows shown.
        String str2 = dialog.complaintCategories.get(position).code;
        // This is Category Name
        String str3 = dialog.complaintCategories.get(position).name;

        RaiseComplaintScreen.complaintCode = str2;
        RaiseComplaintScreen.complaintCategoryText.setText(str3);
        dialog.dismiss();
    }
}
