package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.EkycActivity;

/**
 * Toolbar navigation of the eKYC screen: goes back.
 */
public class EkycNavigationClickListener implements View.OnClickListener {
    public final EkycActivity activity;

    public EkycNavigationClickListener(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
