package core.app.main.listeners;

import android.text.TextUtils;
import android.view.View;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.RaiseComplaintScreen;

/** When focus leaves the complaint type field, an empty field shows its error. */
public final class ComplaintTypeFocusListener implements View.OnFocusChangeListener {
    public final RaiseComplaintScreen activity;

    public ComplaintTypeFocusListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(RaiseComplaintScreen.complaintTypeField.getText().toString().trim())) {
                activity.complaintTypeLayout.setError(activity.getString(R.string.Select_valid_Complaint_type));
            } else {
                activity.complaintTypeLayout.setError(null);
            }
        }
    }
}
