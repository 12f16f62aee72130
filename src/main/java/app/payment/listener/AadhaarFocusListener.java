package app.payment.listener;

import android.view.View;

import app.aeps.util.AadhaarValidator;

import in.lorvitor.app.paymentacceptance.R;
import in.lorvitor.app.paymentacceptance.activity.EkycActivity;

/** On leaving the field, an invalid Aadhaar number is flagged. */
public class AadhaarFocusListener implements View.OnFocusChangeListener {
    public final EkycActivity activity;

    public AadhaarFocusListener(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String aadhaar = activity.aadhaarEdit.getText().toString().trim().replace("-", "");
            activity.aadhaarLayout.setError(AadhaarValidator.isValid(aadhaar) ? null : activity.getString(R.string.aadhaarError));
        }
    }
}
