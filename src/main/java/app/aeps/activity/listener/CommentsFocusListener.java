/*
 * Checks the comment field each time it loses focus: text that is empty after trimming sets the
 * comment-required error on its layout, and any other text clears that error. Gaining focus
 * changes nothing.
 */
package app.aeps.activity.listener;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import app.ui.UiHelpers;

public final class CommentsFocusListener implements View.OnFocusChangeListener {
    public final RaiseComplaintActivity activity;

    public CommentsFocusListener(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Trimmed emptiness is used, so a comment of only spaces counts as missing.
            if (!UiHelpers.isTrimmedEmpty(activity.commentEdit)) {
                Log.e(RaiseComplaintActivity.logTag, "Comments are necessary.");
                activity.commentLayout.setError(null);
            } else {
                activity.commentLayout.setError(activity.context.getResources().getString(R.string.Please_enter_comment));
            }
        }
    }
}
