package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.KycNewActivity;

/**
 * Toolbar navigation of the KYC steps: goes back (the activity closes).
 */
public class KycToolbarNavigationListener implements View.OnClickListener {
    public final KycNewActivity activity;

    public KycToolbarNavigationListener(KycNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
