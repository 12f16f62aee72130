/*
 * Clears the error on RaiseComplaintActivity's complaint type layout on any change to the watched
 * text. A validation error shown earlier goes away while the user edits; beforeTextChanged and
 * afterTextChanged are empty.
 */
package app.aeps.activity.listener;

import android.text.Editable;
import android.text.TextWatcher;

import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

public class ComplaintFieldErrorWatcher implements TextWatcher {
    public final RaiseComplaintActivity activity;
    public ComplaintFieldErrorWatcher(RaiseComplaintActivity activity) { this.activity = activity; }

    @Override public void afterTextChanged(Editable s) {}
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.complaintTypeLayout.setError(null);
    }
}
