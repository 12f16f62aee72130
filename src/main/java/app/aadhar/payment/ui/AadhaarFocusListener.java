/*
 * Checks the Aadhaar field when it loses focus, then sets or clears the error on the fragment's
 * Aadhaar layout. Nothing happens when the field gains focus.
 */
package app.aadhar.payment.ui;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.landelix.R;

import app.ui.UiHelpers;

public final class AadhaarFocusListener implements View.OnFocusChangeListener {
    public final PaymentFormFragment fragment;

    public AadhaarFocusListener(PaymentFormFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PaymentFormFragment fragment = this.fragment;
        if (!hasFocus) {
            // The helper is given the field with dashes replaced by nothing. Only a result of
            // exactly 12 clears the error; any other value, including an empty field, sets
            // aadhaarError.
            if (UiHelpers.countReplaced(fragment.aadhaarEdit, "-", "") == 12) {
                Log.e(PaymentFormFragment.TAG, "Verifying Mobile Number");
                fragment.aadhaarLayout.setError(null);
            } else {
                fragment.aadhaarLayout.setError(fragment.getText(R.string.aadhaarError));
            }
        }
    }
}
