package app.money.transfer.dmt.listener;

import android.view.View;

import in.lorvitor.app.dmt.activity.DMTDashboard;

/** The toolbar's navigation icon acts as the back key. */
public class ToolbarBackListener implements View.OnClickListener {
    public final DMTDashboard activity;

    public ToolbarBackListener(DMTDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
