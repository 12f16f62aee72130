package app.money.transfer.dmt.listener;

import android.view.View;

import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

/** The toolbar's back icon. */
public class BackNavigationListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public BackNavigationListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
