package app.receipt;

import android.view.View;
import app.config.ApiConfig;

/**
 * Balance enquiry of the card found by the search; the answer is shown under the card.
 */
public class BalanceEnquiryClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public BalanceEnquiryClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final PrepaidSearchCardFragment f = fragment;
        String url = ApiConfig.PREPAID_CARD_BALANCE_URL + PrepaidCardRequest.text(f.searchCardInfoField);
        PrepaidCardRequest.send(f, url, 0, "", f.balanceEnquiryButton, f.balanceEnquiryProgress,
                response -> PrepaidCardRequest.showMessage(f, response));
    }
}
