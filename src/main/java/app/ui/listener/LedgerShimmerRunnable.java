package app.ui.listener;

import in.lorvitor.app.activity.LedgerReportScreen;

/** Starts the loading shimmer of the ledger screen once its views are laid out. */
public class LedgerShimmerRunnable implements Runnable {
    public final LedgerReportScreen activity;

    public LedgerShimmerRunnable(LedgerReportScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.shimmerLayout.isShimmerStarted()) {
            activity.shimmerLayout.startShimmer();
        }
    }
}
