/*
 * Clears the amount field's end icon and error on each text change, so a message set by
 * AmountFocusListener or ProceedClickListener disappears while the user edits. The before and
 * after callbacks do nothing.
 */
package app.aadhar.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class AmountTextWatcher implements TextWatcher {
    public final PaymentFormFragment fragment;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public AmountTextWatcher(PaymentFormFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.fragment.amountLayout.setEndIconDrawable(null);
        this.fragment.amountLayout.setError(null);
    }
}
