package core.app.main.listeners;

import com.google.android.material.textfield.TextInputLayout;

import in.lorvitor.app.activity.RaiseComplaintScreen;

/** A typed transaction id clears that field's error. */
public final class TransactionIdTextWatcher extends FieldErrorWatcher {
    public final RaiseComplaintScreen activity;

    public TransactionIdTextWatcher(RaiseComplaintScreen activity) {
        super(false);
        this.activity = activity;
    }

    @Override
    protected TextInputLayout field() {
        return activity.transactionIdLayout;
    }
}
