/*
 * Back button handler for the policy details screen; it only closes that activity, returning to
 * whatever screen lies below it on the back stack.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.LicPolicyDetailsActivity;

public final class LicPolicyDetailsBackClickListener implements View.OnClickListener {
    public final LicPolicyDetailsActivity activity;

    public LicPolicyDetailsBackClickListener(LicPolicyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.finish();
    }
}
