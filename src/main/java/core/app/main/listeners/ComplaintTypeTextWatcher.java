package core.app.main.listeners;

import com.google.android.material.textfield.TextInputLayout;

import in.lorvitor.app.activity.RaiseComplaintScreen;

/** A chosen complaint type clears that field's error. */
public final class ComplaintTypeTextWatcher extends FieldErrorWatcher {
    public final RaiseComplaintScreen activity;

    public ComplaintTypeTextWatcher(RaiseComplaintScreen activity) {
        super(false);
        this.activity = activity;
    }

    @Override
    protected TextInputLayout field() {
        return activity.complaintTypeLayout;
    }
}
