/*
 * Removes both the end icon drawable and the error from RaiseComplaintActivity's transaction id
 * layout on every change to the watched text. Any earlier marker is dropped once the user edits;
 * the other two callbacks are empty.
 */
package app.aeps.activity.listener;

import android.text.Editable;
import android.text.TextWatcher;

import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

public class ComplaintEndIconWatcher implements TextWatcher {
    public final RaiseComplaintActivity activity;
    public ComplaintEndIconWatcher(RaiseComplaintActivity activity) { this.activity = activity; }

    @Override public void afterTextChanged(Editable s) {}
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.transactionIdLayout.setEndIconDrawable(null);
        activity.transactionIdLayout.setError(null);
    }
}
