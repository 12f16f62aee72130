/*
 * Finishes the held LicPolicyDetailsActivity on each click of the view it is attached to; no
 * result is set first.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.LicPolicyDetailsActivity;

public class LicCloseListener implements View.OnClickListener {

    public final LicPolicyDetailsActivity activity;

    public LicCloseListener(LicPolicyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
