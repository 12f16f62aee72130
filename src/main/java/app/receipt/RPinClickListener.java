package app.receipt;

import android.view.View;
import app.config.ApiConfig;

import live.mpay.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes the PIN reset with the OTP and the new PIN.
 */
public class RPinClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public RPinClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final PrepaidSearchCardFragment f = fragment;
        if (!PrepaidCardRequest.require(f, f.otpField, R.string.Please_enter_otp)
                || !PrepaidCardRequest.require(f, f.newPinField, R.string.Please_enter_new_pin)) {
            return;
        }
        String body;
        try {
            body = new JSONObject()
                    .put("card", PrepaidCardRequest.text(f.searchCardInfoField))
                    .put("otp", PrepaidCardRequest.text(f.otpField))
                    .put("pin", PrepaidCardRequest.text(f.newPinField))
                    .toString();
        } catch (JSONException e) {
            return;
        }
        PrepaidCardRequest.send(f, ApiConfig.PREPAID_CARD_RESET_PIN_URL, 1, body, f.rPinButton, f.rPinProgress,
                response -> {
                    f.otpField.setText("");
                    f.newPinField.setText("");
                    f.resetPinLayout.setVisibility(View.GONE);
                    PrepaidCardRequest.showMessage(f, response);
                });
    }
}
