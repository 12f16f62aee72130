package app.money.transfer.dmt.listener;

import android.view.View;

import app.ui.UiHelpers;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** On leaving the field, an empty value is flagged on its layout. */
public class IssueTypeFocusListener implements View.OnFocusChangeListener {
    public final RaiseComplaintScreen activity;

    public IssueTypeFocusListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (!UiHelpers.isTrimmedEmpty(RaiseComplaintScreen.issueTypeInput)) {
                activity.issueTypeLayout.setError(null);
            } else {
                activity.issueTypeLayout.setError(activity.context.getResources().getString(R.string.Select_valid_Issue_type));
            }
        }
    }
}
