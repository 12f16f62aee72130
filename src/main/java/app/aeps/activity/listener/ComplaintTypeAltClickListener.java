/*
 * On click, opens a ComplaintTypeDialogFragment listing the activity's issueMappings, passed as a
 * serializable argument under "complaint_type_list". Nothing opens while the mappings are null or
 * empty. The new fragment replaces any earlier one in the activity's complaintHelper field, which
 * lets the activity reach the dialog after it is shown.
 */
package app.aeps.activity.listener;

import android.os.Bundle;
import android.view.View;

import app.aeps.receipt.ComplaintTypeDialogFragment;

import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import app.ui.UiHelpers;

public final class ComplaintTypeAltClickListener implements View.OnClickListener {
    public final RaiseComplaintActivity activity;

    public ComplaintTypeAltClickListener(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.issueMappings != null && !activity.issueMappings.isEmpty()) {
            activity.complaintHelper = new ComplaintTypeDialogFragment();
            Bundle bundle = new Bundle();
            // logs each complaint type name; the helper yields the next index
            for (int i = 0; i < activity.issueMappings.size(); ) {
                // The index advances only through the helper's return value, so the loop ends once
                // that value reaches the list size.
                i = UiHelpers.appendAndLog(UiHelpers.newBuilderWith("initView:getComplaintTypeName : "), activity.issueMappings.get(i).name, RaiseComplaintActivity.logTag, i, 1);
            }
            // The list itself is put in the bundle, so the fragment receives the same mappings the
            // activity holds.
            bundle.putSerializable("complaint_type_list", activity.issueMappings);
            activity.complaintHelper.setArguments(bundle);
            // The activity's logTag doubles as the fragment tag in the support FragmentManager.
            activity.complaintHelper.show(activity.getSupportFragmentManager(), RaiseComplaintActivity.logTag);
        }
    }
}
