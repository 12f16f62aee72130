package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.EPanCardServiceScreen;

/**
 * Closes the EPanCardServiceScreen screen.
 */
public class EPanCardNavigationClickListener implements View.OnClickListener {
    public final EPanCardServiceScreen activity;

    public EPanCardNavigationClickListener(EPanCardServiceScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
