/*
 * When the complaint-type field loses focus, sets the select-a-valid-complaint-type error on its
 * layout if the trimmed text is empty, and clears the error otherwise. The field is a static of
 * RaiseComplaintActivity while the layout is an instance field, so both must exist before focus
 * changes.
 */
package app.aeps.activity.listener;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import app.ui.UiHelpers;

public final class ComplaintTypeFocusListener implements View.OnFocusChangeListener {
    public final RaiseComplaintActivity activity;

    public ComplaintTypeFocusListener(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Spaces alone count as empty because the text is trimmed first.
            if (!UiHelpers.isTrimmedEmpty(RaiseComplaintActivity.complaintTypeEdit)) {
                Log.e(RaiseComplaintActivity.logTag, "Comments are necessary.");
                activity.complaintTypeLayout.setError(null);
            } else {
                activity.complaintTypeLayout.setError(activity.context.getResources().getString(R.string.Select_valid_Complaint_type));
            }
        }
    }
}
