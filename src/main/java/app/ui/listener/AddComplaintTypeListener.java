/*
 * Opens the complaint-type sheet for the add-complaint screen, but only when the activity's
 * complaintTypeList holds entries. It logs each entry's name, passes the list and the static
 * isHelpCenter flag to a new ComplaintTypeSheetFragment, shows it, and then tells the activity the
 * sheet is up.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import app.receipt.ComplaintTypeSheetFragment;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.AddComplaintActivity;

public final class AddComplaintTypeListener implements View.OnClickListener {

    public final AddComplaintActivity activity;

    public AddComplaintTypeListener(AddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddComplaintActivity activity = this.activity;
        // A null or empty list returns here, so no sheet is stored or shown, and
        // onComplaintTypeSheetShown is not called.
        if (activity.complaintTypeList == null || activity.complaintTypeList.isEmpty()) return;
        activity.complaintTypeSheet = new ComplaintTypeSheetFragment();
        // arguments for the complaint type sheet
        Bundle complaintTypeBundle = new Bundle();
        // The index moves only by what appendAndLog returns when given the current index and 1, so
        // that helper decides when the loop ends.
        for (int i = 0; i < activity.complaintTypeList.size(); ) {
            String tag = AddComplaintActivity.TAG;
            i = UiHelpers.appendAndLog(UiHelpers.newBuilderWith("initView:getComplaintTypeName : "), activity.complaintTypeList.get(i).complainTypeName, tag, i, 1);
        }

        complaintTypeBundle.putSerializable("complaint_type_list", activity.complaintTypeList);
        complaintTypeBundle.putBoolean("isHelpCenter", AddComplaintActivity.isHelpCenter);
        activity.complaintTypeSheet.setArguments(complaintTypeBundle);
        activity.complaintTypeSheet.show(activity.getSupportFragmentManager(), AddComplaintActivity.TAG);
        activity.onComplaintTypeSheetShown();
    }
}
