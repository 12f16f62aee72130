package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.EkycActivity;
import in.lorvitor.app.R;

/**
 * Leaving the Aadhaar field with fewer than 12 digits shows the length error on its layout.
 */
public class EkycAadhaarFocusListener implements View.OnFocusChangeListener {
    public final EkycActivity activity;

    public EkycAadhaarFocusListener(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String digits = activity.aadhaarInput.getText().toString().replace("-", "").trim();
            if (!digits.isEmpty() && digits.length() != 12) {
                activity.aadhaarLayout.setError(activity.getResources().getString(R.string.Please_enter_valid_aadhaar_number));
            } else {
                activity.aadhaarLayout.setError(null);
            }
        }
    }
}
