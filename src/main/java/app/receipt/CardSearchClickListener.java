package app.receipt;

import android.view.View;
import app.config.ApiConfig;
import app.network.response.CommissionResponse;
import app.response.DialogUtils;

import live.mpay.R;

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
            f.commissionResponse = f.gson.fromJson(response, CommissionResponse.class);
            CommissionResponse.CommissionData.CommissionEntry card = f.commissionResponse.responseData.commissions.get(0);
            f.cardNumberText.setText(card.cardRefNumber);
            f.dobText.setText(card.dob);
            f.emailIdText.setText(card.emailId);
            f.linkDateText.setText(card.linkDate);
            f.genderText.setText(card.gender);
            f.fullNameText.setText(card.fullName);
            f.nameOnCardText.setText(card.nameOnCard);
            f.transactionIdText.setText(card.transactionId);
            f.mobileNoText.setText(card.mobileNo);
            f.cardViewLayout.setVisibility(View.VISIBLE);
        });
    }
}
