/*
 * Clears the error on `activity.secondFieldLayout` whenever its text changes, so a validation
 * message disappears on the first edit. The before- and after-change callbacks do nothing.
 */
package app.landelix.listener;

import android.text.Editable;
import android.text.TextWatcher;

import in.lorvitor.app.landelix.activity.RaiseComplaintActivity;

public class SecondFieldErrorWatcher implements TextWatcher {

    private final RaiseComplaintActivity activity;

    public SecondFieldErrorWatcher(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.secondFieldLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
