/*
 * Finishes the ICICICashDepositDashboard held in its field on every click; the reference is fixed
 * at construction and never replaced.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.ICICICashDepositDashboard;

public final class ICICICashDepositCloseListener implements View.OnClickListener {
    public final ICICICashDepositDashboard activity;

    public ICICICashDepositCloseListener(ICICICashDepositDashboard activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
