package core.app.main.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import in.lorvitor.app.activity.RaiseComplaintScreen;

/** A typed transaction id clears that field's error. */
public final class TransactionIdTextWatcher implements TextWatcher {
    public final RaiseComplaintScreen activity;

    public TransactionIdTextWatcher(RaiseComplaintScreen activity) {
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
            activity.transactionIdLayout.setError(null);
        }
    }
}
