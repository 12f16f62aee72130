package app.ui.listener;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import app.model.LedgerEntry;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.R;
import in.lorvitor.app.activity.LedgerReportScreen;

/**
 * Reply of the ledger report request. The shimmer stops; entries fill the list, an empty or
 * failed reply shows the error panel with the server's message (or "no data").
 */
public class LedgerReportResponseListener implements ResultCallback {
    public final LedgerReportScreen activity;

    public LedgerReportResponseListener(LedgerReportScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Log.e(LedgerReportScreen.TAG, "onResponse: " + response);
        stopShimmer();
        ArrayList<LedgerEntry> entries = null;
        if (response != null && ResponseParser.isSuccessResponse(response)) {
            entries = ResponseParser.parseLedgerEntries(response);
        }
        activity.reports.clear();
        if (entries != null && !entries.isEmpty()) {
            activity.reports.addAll(entries);
            activity.reportAdapter.notifyDataSetChanged();
            activity.errorLayout.setVisibility(View.GONE);
            activity.reportList.setVisibility(View.VISIBLE);
        } else {
            activity.reportAdapter.notifyDataSetChanged();
            String message = response == null ? null : ResponseParser.parseErrorMessage(response);
            showError(activity.context.getResources().getString(R.string.No_Data_Found),
                    message != null && !message.isEmpty() ? message : activity.context.getResources().getString(R.string.no_data));
        }
    }

    @Override
    public void onError(String message) {
        Log.e(LedgerReportScreen.TAG, "onErrorResponse: " + message);
        stopShimmer();
        showError(activity.context.getResources().getString(R.string.Error_Occurred),
                message != null ? message : activity.context.getResources().getString(R.string.something_wrong));
    }

    private void stopShimmer() {
        if (activity.shimmerLayout.isShimmerStarted()) {
            activity.shimmerLayout.stopShimmer();
        }
        activity.shimmerLayout.setVisibility(View.GONE);
    }

    private void showError(String title, String subTitle) {
        activity.reportList.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.showErrorState(activity.context.getResources().getDrawable(R.drawable.ic_warning), title, subTitle);
    }
}
