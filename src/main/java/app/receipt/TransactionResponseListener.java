package app.receipt;

import android.view.View;

import app.response.ResponseParser;
import app.response.ResultCallback;

import live.mpay.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Answer to TransactionFetcher: the transaction's fields, one "name: value" line each, or the
 * error panel.
 */
public class TransactionResponseListener implements ResultCallback {
    public final TopTransactionFragment fragment;

    public TransactionResponseListener(TopTransactionFragment fragment) {
        this.fragment = fragment;
    }

    private void done() {
        if (fragment.progress.isShimmerStarted()) {
            fragment.progress.stopShimmer();
        }
        fragment.progress.setVisibility(View.GONE);
        if (fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(String response) {
        done();
        if (!ResponseParser.isSuccessResponse(response)) {
            String error = ResponseParser.parseErrorMessage(response);
            onError(error != null ? error : fragment.context.getString(R.string.something_wrong));
            return;
        }
        StringBuilder text = new StringBuilder();
        try {
            Object data = new JSONObject(response).getJSONObject("service_response_data").opt("action_data");
            JSONObject record = data instanceof JSONArray ? ((JSONArray) data).optJSONObject(0)
                    : data instanceof JSONObject ? (JSONObject) data : null;
            if (record != null) {
                Iterator<String> keys = record.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    text.append(key).append(": ").append(record.opt(key)).append('\n');
                }
            }
        } catch (Exception e) {
            onError(fragment.context.getString(R.string.something_wrong));
            return;
        }
        if (text.length() == 0) {
            onError(fragment.context.getString(R.string.No_records_found));
            return;
        }
        fragment.errorView.setVisibility(View.GONE);
        fragment.contentView.setText(text.toString().trim());
        fragment.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String error) {
        done();
        fragment.contentView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.showError(fragment.context.getResources().getDrawable(R.drawable.ic_warning),
                fragment.context.getString(R.string.Error_Occurred), error);
    }
}
