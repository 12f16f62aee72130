/*
 * Reloads the agent's transaction list for the text in the search field. It builds a bearer-token
 * header, puts the trimmed search text into the URL path and, when the network is up, sends a
 * request whose reply SearchListCallback handles. With no network, or when building or sending the
 * request throws, it swaps the loading shimmer for an empty view with a matching icon and message
 * and stops any pull-to-refresh spinner. All views come from the MessageHandlerHolder, and its
 * static context and TAG are used throughout.
 */
package app.dmt.transfer.ui;

import android.util.Log;
import android.view.View;

import app.transaction.ApiClient;
import app.transaction.PrefsManager;
import app.transaction.ResponseListener;
import app.network.NetworkUtils;

import in.lorvitor.app.dmt.R;

import java.util.HashMap;
import java.util.Objects;

public class ReloadTransactionsTask implements Runnable {

    public final MessageHandlerHolder host;
    public ReloadTransactionsTask(MessageHandlerHolder host) {
        this.host = host;
    }

    @Override
    public void run() {
        final MessageHandlerHolder fragment = this.host;
        // This sits outside the try, so a null host throws NullPointerException out of run instead
        // of being caught below.
        Objects.requireNonNull(fragment);
        try {
            PrefsManager prefsManager = new PrefsManager(MessageHandlerHolder.context);

            HashMap<String, String> mHeaders = new HashMap<>();
            mHeaders.put("Authorization", "Bearer " + PrefsManager.getUserToken());

            // The request carries no form fields.
            HashMap<String, String> mFields = new HashMap<>();
            // The search text goes into the path trimmed; for example, input " 1234 " yields
            // .../get-agent-transaction/1234/DMT.
            String mURL = "https://api.service.example/api/remittance/get-agent-transaction/" + fragment.searchInput.getText().toString().trim() + "/DMT";
            Log.e(MessageHandlerHolder.TAG, "mURL: " + mURL);

            if (NetworkUtils.isNetworkAvailable(MessageHandlerHolder.context)) {
                ResponseListener mResponseListener = new SearchListCallback(fragment);
                // The request is sent with a null body. Any view updates after this point happen
                // in SearchListCallback.
                ApiClient.sendRequest(MessageHandlerHolder.context, mURL, 0, null, mFields, mHeaders, mResponseListener);
            } else {
                // The loading layout is swapped for the empty view only while its shimmer runs. The
                // refresh spinner is stopped regardless, so pull-to-refresh never stays spinning.
                if (fragment.loadingLayout.isShimmerStarted()) {
                    fragment.loadingLayout.stopShimmer();
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.showEmptyView(MessageHandlerHolder.context.getResources().getDrawable(R.drawable.ic_no_internet), MessageHandlerHolder.context.getResources().getString(R.string.no_internet), MessageHandlerHolder.context.getResources().getString(R.string.Please_check_your_internet_settings));
                }
                // The spinner is stopped whether or not the shimmer was running.
                if (fragment.swipeRefreshLayout.isRefreshing()) {
                    fragment.swipeRefreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Same swap as the offline branch, but with a warning icon and generic error text.
            if (fragment.loadingLayout.isShimmerStarted()) {
                fragment.loadingLayout.stopShimmer();
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.showEmptyView(MessageHandlerHolder.context.getResources().getDrawable(R.drawable.ic_warning), MessageHandlerHolder.context.getResources().getString(R.string.Error_Occurred), MessageHandlerHolder.context.getResources().getString(R.string.something_wrong));
            }
            if(fragment.swipeRefreshLayout.isRefreshing())
                fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
