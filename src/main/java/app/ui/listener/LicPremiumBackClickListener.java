/*
 * Back button handler for the premium screen; a click only finishes the activity, so the previous
 * screen is shown again.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.LicPremium;

public final class LicPremiumBackClickListener implements View.OnClickListener {
    public final LicPremium activity;

    public LicPremiumBackClickListener(LicPremium activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.finish();
    }
}
