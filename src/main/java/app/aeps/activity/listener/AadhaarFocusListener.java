/*
 * Checks the Aadhaar field of ChannelEkycActivity when it loses focus: if UiHelpers.countReplaced
 * on the field with "-" and "" returns 12, the layout error is cleared, and any other value sets
 * the aadhaarError text.
 */
package app.aeps.activity.listener;

import android.view.View;

import app.ui.UiHelpers;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

public final class AadhaarFocusListener implements View.OnFocusChangeListener {
    public final ChannelEkycActivity activity;
    public AadhaarFocusListener(ChannelEkycActivity activity) { this.activity = activity; }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        ChannelEkycActivity a = activity;
        // Gaining focus does nothing, so the error never appears while the user is still typing in
        // the field.
        if (!hasFocus) {
            int aadharNumber = UiHelpers.countReplaced(a.aadhaarEdit, "-", "");
            if (aadharNumber == 12) a.aadhaarLayout.setError(null);
            else a.aadhaarLayout.setError(a.getText(R.string.aadhaarError));
        }
    }
}
