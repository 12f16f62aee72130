package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.response.DialogUtils;

import in.lorvitor.app.activity.EkycActivity;

/**
 * Live format-as-you-type watcher attached to the eKYC screen's
 * Aadhaar card field: clears the layout error on each keystroke and
 * re-formats the value with dashes every fourth digit.
 */
public class EkycCardTextWatcher implements TextWatcher {

    public final EkycActivity activity;

    public EkycCardTextWatcher(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including the reformat below.
        activity.aadhaarLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 15 is 12 digits plus 3 dashes. For example, "123456789012" becomes "1234-5678-9012".
        if (!DialogUtils.isFormatted(s, 15, 5, '-')) {
            // Input is cut to its first 12 digits before the dashes are added again.
            String digitsOnly = DialogUtils.digitsOnly(s, 12);
            // Replacing the text fires this watcher again; the check above keeps the second pass
            // from replacing once more.
            s.replace(0, s.length(), DialogUtils.formatWithDashes(digitsOnly, 4, '-'));
        }
    }
}
