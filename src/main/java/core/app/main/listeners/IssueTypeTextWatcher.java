package core.app.main.listeners;

import com.google.android.material.textfield.TextInputLayout;

import in.lorvitor.app.activity.RaiseComplaintScreen;

/** A chosen issue clears that field's error. */
public final class IssueTypeTextWatcher extends FieldErrorWatcher {
    public final RaiseComplaintScreen activity;

    public IssueTypeTextWatcher(RaiseComplaintScreen activity) {
        super(false);
        this.activity = activity;
    }

    @Override
    protected TextInputLayout field() {
        return activity.issueTypeLayout;
    }
}
