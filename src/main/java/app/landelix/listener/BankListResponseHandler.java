/*
 * Parses a bank-list reply into the `Bank` list of a `BankListActivity`, attaches a new adapter to
 * its list view and swaps the shimmer placeholder for the list. `onSuccess` reads each
 * `action_data` item's `bank_id`, `bank_name` and `bank_logo` and appends a `Bank` to
 * `activity.bankList`. When the array has entries, it also caches the raw reply under key 42.
 * Failure replies, parse exceptions and `onError` end the activity with `RESULT_CANCELED` and a
 * "message" extra for the caller. The handler writes the activity's fields directly, so those
 * fields must be initialised before a callback arrives.
 */
package app.landelix.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import in.lorvitor.app.landelix.R;
import in.lorvitor.app.landelix.activity.BankListActivity;

import app.aeps.model.Bank;
import app.adapter.BankListAdapter;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListResponseHandler implements ResultCallback {

    /**
     * The activity whose list, adapter, loading layout and result this handler changes; it is held
     * for the handler's whole lifetime.
     */
    private final BankListActivity activity;

    public BankListResponseHandler(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // A null reply is ignored entirely: the shimmer keeps running, no adapter is set and the
        // activity stays open.
        if (response != null) {
            try {
                if (ResponseUtils.isSuccess(response)) {
                    String data = ResponseUtils.getData(response);
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("action_data");
                    // The reply is cached only when the array is non-empty, so an empty reply
                    // leaves any earlier cached value in place.
                    if (jsonArray.length() > 0) {
                        activity.responseCache.put(42, response);
                    }
                    // Items are appended rather than replacing the list, so `bankList` keeps
                    // whatever it already held before this call.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String bankId = obj.getString("bank_id");
                            String bankName = obj.getString("bank_name");
                            String bankLogo = obj.getString("bank_logo");
                            activity.bankList.add(new Bank(bankName, bankId, bankLogo));
                        } catch (JSONException e) {
                            // A malformed item stops the shimmer and finishes with the generic
                            // something_wrong message, but the loop still goes on with later items
                            // and the adapter is built afterwards.
                            if (activity.loadingLayout.isShimmerStarted()) {
                                activity.loadingLayout.stopShimmer();
                                activity.loadingLayout.setVisibility(View.GONE);
                                activity.bankListView.setVisibility(View.VISIBLE);
                            }
                            e.printStackTrace();
                            Intent i2 = new Intent();
                            i2.putExtra("message", activity.getResources().getString(R.string.something_wrong));
                            activity.setResult(Activity.RESULT_CANCELED, i2);
                            activity.finish();
                        }
                    }
                    // A fresh adapter is built over the shared list on each success; the shimmer
                    // is hidden afterwards only if it is still running.
                    activity.bankListAdapter = new BankListAdapter(activity.context, activity.bankList);
                    activity.bankListView.setAdapter(activity.bankListAdapter);
                    activity.bankListAdapter.notifyDataSetChanged();
                    if (activity.loadingLayout.isShimmerStarted()) {
                        activity.loadingLayout.stopShimmer();
                        activity.loadingLayout.setVisibility(View.GONE);
                        activity.bankListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a failure reply the list is revealed first, and the activity finishes
                    // only when a message can be read; otherwise the user stays on the list as it
                    // is.
                    String message = ResponseUtils.getMessage(response);
                    if (activity.loadingLayout.isShimmerStarted()) {
                        activity.loadingLayout.stopShimmer();
                        activity.loadingLayout.setVisibility(View.GONE);
                        activity.bankListView.setVisibility(View.VISIBLE);
                    }
                    if (message != null) {
                        Intent i = new Intent();
                        i.putExtra("message", message);
                        activity.setResult(Activity.RESULT_CANCELED, i);
                        activity.finish();
                    }
                }
            } catch (Exception e) {
                // Reached when the data is not JSON or lacks the `action_data` array; the activity
                // ends with the generic something_wrong text as its "message".
                e.printStackTrace();
                if (activity.loadingLayout.isShimmerStarted()) {
                    activity.loadingLayout.stopShimmer();
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.bankListView.setVisibility(View.VISIBLE);
                }
                Intent i = new Intent();
                i.putExtra("message", activity.getResources().getString(R.string.something_wrong));
                activity.setResult(Activity.RESULT_CANCELED, i);
                activity.finish();
            }
        }
    }

    @Override
    public void onError(String error) {
        // A null error only hides the shimmer, while a non-null one also hands the text back to
        // the caller as the "message" extra before finishing.
        if (error != null) {
            Intent i = new Intent();
            i.putExtra("message", error);
            activity.setResult(Activity.RESULT_CANCELED, i);
            activity.finish();
        }
        if (activity.loadingLayout.isShimmerStarted()) {
            activity.loadingLayout.stopShimmer();
            activity.loadingLayout.setVisibility(View.GONE);
            activity.bankListView.setVisibility(View.VISIBLE);
        }
    }
}
