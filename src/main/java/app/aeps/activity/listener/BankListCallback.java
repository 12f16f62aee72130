/*
 * Turns a bank-list server reply into Bank entries shown in the activity's RecyclerView, or closes
 * the activity with RESULT_CANCELED and a "message" extra. onSuccess checks the reply's success
 * flag through ResponseUtils, reads the "action_data" array from the extracted data, appends each
 * entry to the activity's shared banks list and then installs a new BankListAdapter over that
 * list. Every path that ends loading stops the shimmer placeholder and shows the list, but only
 * while the shimmer is still running. The cache, banks and bankAdapter fields written here live on
 * the activity, where other listeners such as the search listener read them.
 */
package app.aeps.activity.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.BankListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.BankListAdapter;
import app.aeps.model.Bank;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;

public class BankListCallback implements ResultCallback {

    /**
     * Activity whose views, cache and bank list this callback updates; fixed at construction.
     */
    public final BankListActivity activity;

    public BankListCallback(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // A null reply is ignored entirely, so the shimmer keeps running and nothing is returned
        // to the caller.
        if (response == null) return;

        try {
            if (!ResponseUtils.isSuccess(response)) {
                String resp = ResponseUtils.extractError(response);
                if (activity.shimmerLayout.isShimmerStarted()) {
                    activity.shimmerLayout.stopShimmer();
                    activity.shimmerLayout.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                }
                // When the server reports failure but no error text can be extracted, the activity
                // stays open with the list shown instead of closing.
                if (resp != null) {
                    Intent intent = new Intent();
                    intent.putExtra("message", resp);
                    activity.setResult(Activity.RESULT_CANCELED, intent);
                    activity.finish();
                }
                return;
            }

            String resp = ResponseUtils.extractData(response);
            JSONObject object = new JSONObject(resp);
            JSONArray array = object.getJSONArray("action_data");
            // The full raw response, not the extracted data, is cached under key 42, and only when
            // the array has at least one entry.
            if (array.length() > 0) {
                activity.cache.put(42, response);
            }

            for (int i = 0; i < array.length(); i++) {
                // The catch sits inside the loop, so a malformed entry (for example one without
                // "bank_logo") cancels the activity, yet the loop continues and the adapter below
                // is still built from the entries already added.
                try {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String bankId = jsonObject.getString("bank_id");
                    String bankName = jsonObject.getString("bank_name");
                    String bankLogo = jsonObject.getString("bank_logo");
                    activity.banks.add(new Bank(bankName, bankId, bankLogo));
                } catch (JSONException e) {
                    if (activity.shimmerLayout.isShimmerStarted()) {
                        activity.shimmerLayout.stopShimmer();
                        activity.shimmerLayout.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                    Intent intent = new Intent();
                    intent.putExtra("message", activity.getResources().getString(R.string.something_wrong));
                    activity.setResult(Activity.RESULT_CANCELED, intent);
                    activity.finish();
                }
            }

            // Because banks is appended to and never cleared here, a second successful reply would
            // place its entries after the earlier ones in the new adapter.
            activity.bankAdapter = new BankListAdapter(activity.context, activity.banks);
            activity.recyclerView.setAdapter(activity.bankAdapter);
            activity.bankAdapter.notifyDataSetChanged();
            if (activity.shimmerLayout.isShimmerStarted()) {
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.shimmerLayout.isShimmerStarted()) {
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
            Intent intent = new Intent();
            intent.putExtra("message", activity.getResources().getString(R.string.something_wrong));
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();
        }
    }

    @Override
    public void onError(String response) {
        // Non-null error text is returned to the caller; the shimmer is stopped either way, so a
        // null error leaves the activity open with the list visible.
        if (response != null) {
            Intent intent = new Intent();
            intent.putExtra("message", response);
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();
        }
        if (activity.shimmerLayout.isShimmerStarted()) {
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
