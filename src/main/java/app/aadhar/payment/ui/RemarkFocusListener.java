/*
 * Checks the remark field when it loses focus. Any non-empty text clears its error, and an empty
 * field sets remarkError.
 */
package app.aadhar.payment.ui;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.landelix.R;

import app.ui.UiHelpers;

public final class RemarkFocusListener implements View.OnFocusChangeListener {
    public final PaymentFormFragment fragment;

    public RemarkFocusListener(PaymentFormFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PaymentFormFragment fragment = this.fragment;
        if (!hasFocus) {
            // The remark is validated here and nowhere else; ProceedClickListener only reads it.
            if (!UiHelpers.isTextEmpty(fragment.remarkEdit)) {
                Log.e(PaymentFormFragment.TAG, "Verifying Entered Amount");
                fragment.remarkLayout.setError(null);
            } else {
                fragment.remarkLayout.setError(fragment.getText(R.string.remarkError));
            }
        }
    }
}
