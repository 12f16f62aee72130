/*
 * Checks the mobile field when it loses focus, then sets or clears the error on the fragment's
 * mobile layout.
 */
package app.aadhar.payment.ui;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.landelix.R;

import app.ui.UiHelpers;

public final class MobileFocusListener implements View.OnFocusChangeListener {
    public final PaymentFormFragment fragment;

    public MobileFocusListener(PaymentFormFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PaymentFormFragment fragment = this.fragment;
        if (!hasFocus) {
            // Only the length is tested here, and it must be exactly ten characters.
            // ProceedClickListener later enforces the leading digit 6 to 9.
            if (UiHelpers.getTextLength(fragment.mobileEdit) == 10) {
                Log.e(PaymentFormFragment.TAG, "Verifying Mobile Number");
                fragment.mobileLayout.setError(null);
            } else {
                fragment.mobileLayout.setError(fragment.getText(R.string.mobileError));
            }
        }
    }
}
