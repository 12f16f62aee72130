package app.receipt;

import android.app.Activity;
import android.view.View;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.network.NetworkUtils;
import app.ui.UiHelpers;

import java.util.HashMap;

import live.mpay.R;

/**
 * Builds the transaction lookup request from the fragment's search text. Without a network
 * connection, it sends nothing and moves the screen out of its loading state.
 */
public class TransactionFetcher implements Runnable {

    public final TopTransactionFragment fragment;

    public TransactionFetcher(TopTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TopTransactionFragment fragment = this.fragment;
        Activity activity = TopTransactionFragment.activity;
        try {
            PrefsManager prefsManager = new PrefsManager(fragment.context);
            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            HashMap<String, String> param = new HashMap<>();
            // The trimmed search text becomes a path segment between TRANSACTION_URL and the fixed
            // suffix. For example, " 123 " gives TRANSACTION_URL + "123/Medibuddy".
            String url = ApiConfig.TRANSACTION_URL + fragment.searchInput.getText().toString().trim() + "/Medibuddy";
            if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                ApiClient.sendRequest(fragment.context, url, 0, "", param, header, new TransactionResponseListener(fragment));
            } else {
                // The progress, content and error views change only while the progress shimmer runs. The
                // refresh indicator below is stopped either way.
                if (fragment.progress.isShimmerStarted()) {
                    fragment.progress.stopShimmer();
                    fragment.progress.setVisibility(View.GONE);
                    fragment.contentView.setVisibility(View.GONE);
                    fragment.errorView.setVisibility(View.VISIBLE);
                    fragment.showError(fragment.context.getResources().getDrawable(R.drawable.ic_warning), fragment.context.getResources().getString(R.string.Error_Occurred), fragment.getResources().getString(R.string.something_wrong));
                }
                if (fragment.swipeRefresh.isRefreshing()) {
                    fragment.swipeRefresh.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown while reading the search field, is only logged.
            // The views stay as they were.
            UiHelpers.logException(e, UiHelpers.newBuilderWith("getTopTransaction: "), fragment.logTag);
        }
    }
}
