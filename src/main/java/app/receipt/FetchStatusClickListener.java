package app.receipt;

import android.view.View;
import app.config.ApiConfig;

/**
 * Status of the card found by the search; the answer is shown under the card.
 */
public class FetchStatusClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public FetchStatusClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final PrepaidSearchCardFragment f = fragment;
        String url = ApiConfig.PREPAID_CARD_STATUS_URL + PrepaidCardRequest.text(f.searchCardInfoField);
        PrepaidCardRequest.send(f, url, 0, "", f.fetchStatusButton, f.fetchStatusProgress,
                response -> PrepaidCardRequest.showMessage(f, response));
    }
}
