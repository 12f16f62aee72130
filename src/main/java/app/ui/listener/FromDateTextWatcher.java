package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import in.lorvitor.app.activity.LedgerReportScreen;

/** A new from-date reloads the ledger for the range now in the two fields. */
public class FromDateTextWatcher implements TextWatcher {
    public final LedgerReportScreen activity;

    public FromDateTextWatcher(LedgerReportScreen activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The shimmer covers the list while the new range loads.
        activity.errorLayout.setVisibility(View.GONE);
        activity.reportList.setVisibility(View.GONE);
        activity.shimmerLayout.setVisibility(View.VISIBLE);
        if (!activity.shimmerLayout.isShimmerStarted()) {
            activity.shimmerLayout.startShimmer();
        }
        LedgerReportScreen.fetchReports(activity);
    }
}
