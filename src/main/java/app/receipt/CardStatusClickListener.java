package app.receipt;

import android.view.View;
import live.mpay.R;

/**
 * Lets the agent pick the new card status from a bottom sheet.
 */
public class CardStatusClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public CardStatusClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrepaidCardChoice.choose(fragment, fragment.cardStatusField, R.array.prepaid_card_statuses);
    }
}
