package app.money.transfer.dmt.listener;

import android.view.View;

import app.ui.UiHelpers;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** On leaving the field, an empty value is flagged on its layout. */
public class CommentFocusListener implements View.OnFocusChangeListener {
    public final RaiseComplaintScreen activity;

    public CommentFocusListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (!UiHelpers.isTrimmedEmpty(activity.commentInput)) {
                activity.commentLayout.setError(null);
            } else {
                activity.commentLayout.setError(activity.context.getResources().getString(R.string.Comments_are_mandatory));
            }
        }
    }
}
