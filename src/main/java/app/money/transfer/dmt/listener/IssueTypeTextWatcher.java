package app.money.transfer.dmt.listener;

import com.google.android.material.textfield.TextInputLayout;

import core.app.main.listeners.FieldErrorWatcher;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** Typing clears the field's error. */
public class IssueTypeTextWatcher extends FieldErrorWatcher {
    public final RaiseComplaintScreen activity;

    public IssueTypeTextWatcher(RaiseComplaintScreen activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    protected TextInputLayout field() {
        return activity.issueTypeLayout;
    }
}
