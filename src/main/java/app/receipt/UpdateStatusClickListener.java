package app.receipt;

import android.view.View;

/**
 * Opens (or closes) the status-update section of the card view.
 */
public class UpdateStatusClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;

    public UpdateStatusClickListener(PrepaidSearchCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PrepaidCardRequest.showSection(fragment, fragment.updateStatusLayout);
    }
}
