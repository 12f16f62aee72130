package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.LicPolicyDetailsActivity;

/**
 * Closes the LicPolicyDetailsActivity screen.
 */
public class LicCancelClickListener implements View.OnClickListener {
    public final LicPolicyDetailsActivity activity;

    public LicCancelClickListener(LicPolicyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
