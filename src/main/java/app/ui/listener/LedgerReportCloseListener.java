/*
 * Click handler that ends the LedgerReportScreen passed at construction by calling finish,
 * ignoring which view was clicked.
 */
package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.LedgerReportScreen;

public final class LedgerReportCloseListener implements View.OnClickListener {
    public final LedgerReportScreen activity;

    public LedgerReportCloseListener(LedgerReportScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
