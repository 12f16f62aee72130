/*
 * Handles a tap on a district row in DistrictPickerDialog by copying the district's code, name and
 * active flag into RaiseComplaintScreen's static fields and label, then dismissing the dialog.
 */
package app.bbps.bill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transaction.ItemClickSupport;
import in.lorvitor.app.bbps.activity.RaiseComplaintScreen;

public final class ComplaintItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final DistrictPickerDialog dialog;

    public ComplaintItemClickListener(DistrictPickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View itemView){
        DistrictPickerDialog dialog = this.dialog;

        String str1 = dialog.districts.get(position).code;
        String str2 = dialog.districts.get(position).name;
        boolean isActive = dialog.districts.get(position).active;


        RaiseComplaintScreen.districtCode = str1;
        RaiseComplaintScreen.districtNameText.setText(str2);
        // districtSelected takes the district's active flag rather than plain true, so picking an
        // inactive district leaves it false.
        RaiseComplaintScreen.districtSelected = isActive;
        dialog.dismiss();
    }
}
