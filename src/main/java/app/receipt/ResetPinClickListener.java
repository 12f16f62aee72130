package app.receipt;

import android.view.View;
import app.config.ApiConfig;
import app.response.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a PIN reset: the server sends an OTP to the card holder and the OTP/new-PIN section opens.
 */
public class ResetPinClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public ResetPinClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final PrepaidSearchCardFragment f = fragment;
        String body;
        try {
            body = new JSONObject().put("card", PrepaidCardRequest.text(f.searchCardInfoField)).toString();
        } catch (JSONException e) {
            return;
        }
        PrepaidCardRequest.send(f, ApiConfig.PREPAID_CARD_PIN_OTP_URL, 1, body, f.resetPinButton, f.resetPinProgress,
                response -> {
                    PrepaidCardRequest.showSection(f, f.resetPinLayout);
                    f.resetPinLayout.setVisibility(View.VISIBLE);
                    PrepaidSearchCardFragment.showSnackbar(f, ResponseParser.parseActionString(response));
                });
    }
}
