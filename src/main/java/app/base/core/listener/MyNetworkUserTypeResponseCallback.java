package app.base.core.listener;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import app.model.MonthSummary;
import app.model.NetworkUserItem;
import app.response.ResponseParser;
import app.ui.adapter.NetworkUserTypeAdapter;
import in.lorvitor.app.R;
import in.lorvitor.app.activity.MyNetworkUserTypeDataActivity;

/**
 * Reply of the "my network" request. The summary's user list of the screen's type (active,
 * inactive or kycPending) fills the list; an empty or failed reply shows the error panel.
 */
public class MyNetworkUserTypeResponseCallback implements app.response.ResultCallback {
    public final MyNetworkUserTypeDataActivity activity;
    public final String type;

    public MyNetworkUserTypeResponseCallback(MyNetworkUserTypeDataActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String response) {
        Log.e(MyNetworkUserTypeDataActivity.TAG, "onResponse: " + response);
        stopShimmer();
        ArrayList<MonthSummary> summaries = null;
        if (response != null && ResponseParser.isSuccessResponse(response)) {
            summaries = ResponseParser.parsePartnerLists(response);
        }
        ArrayList<NetworkUserItem> users = null;
        if (summaries != null && !summaries.isEmpty()) {
            activity.items = summaries;
            MonthSummary summary = summaries.get(0);
            if ("active".equalsIgnoreCase(type)) {
                users = summary.activeUsers;
            } else if ("inactive".equalsIgnoreCase(type)) {
                users = summary.inactiveUsers;
            } else if ("kycPending".equalsIgnoreCase(type)) {
                users = summary.pendingUsers;
            }
        }
        if (users != null && !users.isEmpty()) {
            activity.users = users;
            activity.adapter = new NetworkUserTypeAdapter(activity, users);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.errorLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        } else {
            String message = response == null ? null : ResponseParser.parseErrorMessage(response);
            showError(activity.getResources().getString(R.string.No_Data_Found),
                    message != null ? message : activity.getResources().getString(R.string.no_data));
        }
    }

    @Override
    public void onError(String message) {
        Log.e(MyNetworkUserTypeDataActivity.TAG, "onErrorResponse: " + message);
        stopShimmer();
        showError(activity.getResources().getString(R.string.Error_Occurred),
                message != null ? message : activity.getResources().getString(R.string.something_wrong));
    }

    private void stopShimmer() {
        if (activity.shimmerLayout.isShimmerStarted()) {
            activity.shimmerLayout.stopShimmer();
        }
        activity.shimmerLayout.setVisibility(View.GONE);
    }

    private void showError(String title, String subTitle) {
        activity.recyclerView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.showError(activity.getResources().getDrawable(R.drawable.ic_warning), title, subTitle);
    }
}
