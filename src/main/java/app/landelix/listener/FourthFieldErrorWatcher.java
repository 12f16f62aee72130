/*
 * Clears both the end icon and the error on `activity.fourthFieldLayout` on every text change, so
 * a mark left by an earlier check disappears as soon as the user edits the field.
 */
package app.landelix.listener;

import android.text.Editable;
import android.text.TextWatcher;

import in.lorvitor.app.landelix.activity.RaiseComplaintActivity;

public class FourthFieldErrorWatcher implements TextWatcher {

    private final RaiseComplaintActivity activity;

    public FourthFieldErrorWatcher(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The end icon is removed as well as the error text, so no leftover status icon stays
        // beside the edited value.
        activity.fourthFieldLayout.setEndIconDrawable(null);
        activity.fourthFieldLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
