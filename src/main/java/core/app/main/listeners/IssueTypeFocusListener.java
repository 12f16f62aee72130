package core.app.main.listeners;

import android.text.TextUtils;
import android.view.View;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.RaiseComplaintScreen;

/** When focus leaves the issue field, an empty field shows its error. */
public final class IssueTypeFocusListener implements View.OnFocusChangeListener {
    public final RaiseComplaintScreen activity;

    public IssueTypeFocusListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(RaiseComplaintScreen.issueTypeField.getText().toString().trim())) {
                activity.issueTypeLayout.setError(activity.getString(R.string.Select_valid_Issue_type));
            } else {
                activity.issueTypeLayout.setError(null);
            }
        }
    }
}
