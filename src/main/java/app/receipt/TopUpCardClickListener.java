package app.receipt;

import android.view.View;

/**
 * Opens (or closes) the top-up section of the card view.
 */
public class TopUpCardClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public TopUpCardClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrepaidCardRequest.showSection(fragment, fragment.topUpLayout);
    }
}
