/*
 * Shows or clears an error on the pincode layout when focus leaves the pincode field.
 */
package app.receipt;

import android.view.View;

import app.ui.UiHelpers;
import live.mpay.R;

// Validates the pincode when its field loses focus
public class PincodeFocusListener implements View.OnFocusChangeListener {

    public final PincodeScreen owner;

    public PincodeFocusListener(PincodeScreen owner) {

        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        // Gaining focus does nothing. Only leaving the field triggers a check.
        if (!b) {
            // Decides from the screen's isPincodeValid flag, not from the field's text, so the
            // flag must be current before focus moves.
            if (owner.isPincodeValid) {
                owner.pincodeLayout.setError(null);

            } else {

                UiHelpers.showErrorFromResource(owner.context,
                        R.string.valid_pincode_msg,
                        owner.pincodeLayout);
            }
        }
    }

}
