package core.app.main.listeners;

import com.google.android.material.textfield.TextInputLayout;

import in.lorvitor.app.activity.RaiseComplaintScreen;

/** A typed comment clears that field's error. */
public final class CommentTextWatcher extends FieldErrorWatcher {
    public final RaiseComplaintScreen activity;

    public CommentTextWatcher(RaiseComplaintScreen activity) {
        super(false);
        this.activity = activity;
    }

    @Override
    protected TextInputLayout field() {
        return activity.commentLayout;
    }
}
