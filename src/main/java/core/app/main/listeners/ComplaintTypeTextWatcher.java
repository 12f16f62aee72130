package core.app.main.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import in.lorvitor.app.activity.RaiseComplaintScreen;

/** A chosen complaint type clears that field's error. */
public final class ComplaintTypeTextWatcher implements TextWatcher {
    public final RaiseComplaintScreen activity;

    public ComplaintTypeTextWatcher(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
            activity.complaintTypeLayout.setError(null);
        }
    }
}
