package app.receipt;

import android.view.View;
import app.config.ApiConfig;

import live.mpay.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the chosen card status with its reason and remark.
 */
public class UpdateCardStatusClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public UpdateCardStatusClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final PrepaidSearchCardFragment f = fragment;
        if (!PrepaidCardRequest.require(f, f.cardStatusField, R.string.Select_card_status)
                || !PrepaidCardRequest.require(f, f.reasonField, R.string.Please_enter_reason)) {
            return;
        }
        String body;
        try {
            body = new JSONObject()
                    .put("card", PrepaidCardRequest.text(f.searchCardInfoField))
                    .put("status", PrepaidCardRequest.text(f.cardStatusField))
                    .put("reason", PrepaidCardRequest.text(f.reasonField))
                    .put("remark", PrepaidCardRequest.text(f.remarkField))
                    .toString();
        } catch (JSONException e) {
            return;
        }
        PrepaidCardRequest.send(f, ApiConfig.PREPAID_CARD_UPDATE_STATUS_URL, 1, body, f.updateCardStatusButton,
                f.updateCardStatusProgress, response -> PrepaidCardRequest.showMessage(f, response));
    }
}
