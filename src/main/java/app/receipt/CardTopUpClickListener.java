package app.receipt;

import android.view.View;
import app.config.ApiConfig;

import live.mpay.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-up of the card with the amount and payment mode typed in the top-up section.
 */
public class CardTopUpClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public CardTopUpClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final PrepaidSearchCardFragment f = fragment;
        if (!PrepaidCardRequest.require(f, f.topUpAmountField, R.string.Please_enter_amount)
                || !PrepaidCardRequest.require(f, f.paymentModeField, R.string.Select_payment_mode)) {
            return;
        }
        String body;
        try {
            body = new JSONObject()
                    .put("card", PrepaidCardRequest.text(f.searchCardInfoField))
                    .put("amount", PrepaidCardRequest.text(f.topUpAmountField))
                    .put("payment_mode", PrepaidCardRequest.text(f.paymentModeField))
                    .toString();
        } catch (JSONException e) {
            return;
        }
        PrepaidCardRequest.send(f, ApiConfig.PREPAID_CARD_TOPUP_URL, 1, body, f.cardTopUpButton, f.cardTopUpProgress,
                response -> {
                    f.topUpAmountField.setText("");
                    PrepaidCardRequest.showMessage(f, response);
                });
    }
}
