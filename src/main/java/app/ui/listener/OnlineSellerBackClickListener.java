/*
 * Back button handler for the online seller dashboard; a click only finishes that activity and
 * returns to the previous screen.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.OnlineSellerDashboardActivity;

public final class OnlineSellerBackClickListener implements View.OnClickListener {
    public final OnlineSellerDashboardActivity activity;

    public OnlineSellerBackClickListener(OnlineSellerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.finish();
    }
}
