package app.money.transfer.dmt.listener;

import android.view.View;

import app.ui.UiHelpers;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** On leaving the field, an empty value is flagged on its layout. */
public class ComplaintTypeFocusListener implements View.OnFocusChangeListener {
    public final RaiseComplaintScreen activity;

    public ComplaintTypeFocusListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (!UiHelpers.isTrimmedEmpty(RaiseComplaintScreen.complaintTypeInput)) {
                activity.complaintTypeLayout.setError(null);
            } else {
                activity.complaintTypeLayout.setError(activity.context.getResources().getString(R.string.Select_valid_Complaint_type));
            }
        }
    }
}
