/*
 * Validates the complaint comment when its field loses focus, by setting or clearing the error on
 * commentLayout.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import in.lorvitor.app.activity.RaiseComplaintScreen;

import live.mpay.R;

import app.ui.UiHelpers;

public final class RaiseComplaintFocusListener implements View.OnFocusChangeListener {

    public final RaiseComplaintScreen activity;

    public RaiseComplaintFocusListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        RaiseComplaintScreen activity = this.activity;
        // Gaining focus returns at once, so the check runs only when the user leaves the field.
        if (hasFocus) return;
        // When UiHelpers.isTrimmedEmpty does not report the field as empty, the error is cleared
        // with null; otherwise the Please_enter_comment string is shown on the layout.
        if (!UiHelpers.isTrimmedEmpty(activity.commentField)) {
            Log.e(RaiseComplaintScreen.logTag, "Comments are necessary.");
            activity.commentLayout.setError(null);
        } else {
            TextInputLayout layout = activity.commentLayout;
            UiHelpers.showErrorFromResource(activity.context, R.string.Please_enter_comment, layout);
        }
    }
}
