package app.receipt;

import android.view.View;
import app.config.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to send the virtual card to the card holder.
 */
public class VCardSendClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public VCardSendClickListener(PrepaidSearchCardFragment fragment) {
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
        PrepaidCardRequest.send(f, ApiConfig.PREPAID_CARD_VCARD_URL, 1, body, f.vCardSendButton, f.vCardSendProgress,
                response -> PrepaidCardRequest.showMessage(f, response));
    }
}
