/*
 * Checks the complaint comment when its field loses focus: an empty or whitespace-only comment
 * puts an error on the comment layout, and any other text clears it.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import app.ui.UiHelpers;

import com.google.android.material.textfield.TextInputLayout;

import in.lorvitor.app.activity.AddComplaintActivity;

import live.mpay.R;

public final class CommentFocusListener implements View.OnFocusChangeListener {
    public final AddComplaintActivity activity;

    public CommentFocusListener(AddComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AddComplaintActivity addComplaintActivity = this.activity;
        // Gaining focus does nothing; the check runs only when focus leaves the field.
        if (z) {
            return;
        }
        if (UiHelpers.isTrimmedEmpty(addComplaintActivity.commentField)) {
            TextInputLayout textInputLayout = addComplaintActivity.commentLayout;
            UiHelpers.showErrorFromResource(addComplaintActivity.context, R.string.Please_enter_comment, textInputLayout);
            return;
        }
        Log.e(AddComplaintActivity.logTag, "Comments are necessary.");
        // Setting a null error removes a message left by an earlier empty check.
        addComplaintActivity.commentLayout.setError(null);
    }
}
