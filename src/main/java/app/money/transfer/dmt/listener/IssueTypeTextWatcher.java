package app.money.transfer.dmt.listener;

import android.text.Editable;
import android.text.TextWatcher;

import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** Typing clears the field's error. */
public class IssueTypeTextWatcher implements TextWatcher {
    public final RaiseComplaintScreen activity;

    public IssueTypeTextWatcher(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.issueTypeLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
