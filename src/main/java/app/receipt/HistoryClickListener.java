package app.receipt;

import android.view.View;

/**
 * Opens (or closes) the card-history section of the card view.
 */
public class HistoryClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public HistoryClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrepaidCardRequest.showSection(fragment, fragment.cardHistoryLayout);
    }
}
