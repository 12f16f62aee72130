package app.receipt;

import android.view.View;
import app.config.ApiConfig;
import app.response.DialogUtils;

import live.mpay.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search on the prepaid-card screen: looks the card up and shows its holder details.
 */
public class CardSearchClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public CardSearchClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final PrepaidSearchCardFragment f = fragment;
        if (!PrepaidCardRequest.require(f, f.searchCardInfoField, R.string.Enter_card_details)) {
            return;
        }
        DialogUtils.hideKeyboard(f.context, v);
        f.cardViewLayout.setVisibility(View.GONE);
        String url = ApiConfig.PREPAID_CARD_SEARCH_URL + PrepaidCardRequest.text(f.searchCardInfoField);
        PrepaidCardRequest.send(f, url, 0, "", f.searchButton, f.cardViewProgress, response -> {
            try {
                JSONObject card = new JSONObject(response).getJSONObject("service_response_data")
                        .getJSONObject("action_data");
                f.cardNumberText.setText(card.optString("card_number"));
                f.dobText.setText(card.optString("dob"));
                f.emailIdText.setText(card.optString("email"));
                f.linkDateText.setText(card.optString("link_date"));
                f.genderText.setText(card.optString("gender"));
                f.fullNameText.setText(card.optString("full_name"));
                f.nameOnCardText.setText(card.optString("name_on_card"));
                f.transactionIdText.setText(card.optString("transaction_id"));
                f.mobileNoText.setText(card.optString("mobile"));
                f.cardViewLayout.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                PrepaidSearchCardFragment.showSnackbar(f, f.context.getString(R.string.something_wrong));
            }
        });
    }
}
