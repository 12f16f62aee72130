package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.MatmSaleDashboard;

/**
 * Closes the MatmSaleDashboard screen.
 */
public class MatmSaleNavigationClickListener implements View.OnClickListener {
    public final MatmSaleDashboard activity;

    public MatmSaleNavigationClickListener(MatmSaleDashboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
