/*
 * Checks the amount field when it loses focus. It clears the error for a whole number from 100 to
 * 10000 and otherwise sets the matching minimum, maximum or empty-field message.
 */
package app.aadhar.payment.ui;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.landelix.R;

import app.ui.UiHelpers;

public final class AmountFocusListener implements View.OnFocusChangeListener {
    public final PaymentFormFragment fragment;

    public AmountFocusListener(PaymentFormFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PaymentFormFragment fragment = this.fragment;
        if (!hasFocus) {
            // An empty field skips parsing and sets the generic amountError.
            if (!UiHelpers.isTextEmpty(fragment.amountEdit)) {
                int amount = UiHelpers.textToInt(fragment.amountEdit);
                // Both bounds are inclusive, the same range ProceedClickListener enforces. For
                // example, 100 and 10000 clear the error, 99 gets amountMinError and 10001 gets
                // amountMaxError.
                if (amount >= 100 && amount <= 10000) {
                    Log.e(PaymentFormFragment.TAG, "Verifying Entered Amount");
                    fragment.amountLayout.setError(null);
                } else if (amount < 100) {
                    fragment.amountLayout.setError(fragment.getText(R.string.amountMinError));
                } else if (amount > 10000) {
                    fragment.amountLayout.setError(fragment.getText(R.string.amountMaxError));
                } else {
                    fragment.amountLayout.setError(fragment.getText(R.string.amountError));
                }
            } else {
                fragment.amountLayout.setError(fragment.getText(R.string.amountError));
            }
        }
    }
}
