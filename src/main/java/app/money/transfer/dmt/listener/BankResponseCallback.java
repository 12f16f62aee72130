package app.money.transfer.dmt.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.adapter.BankListAdapter;
import app.db.LocalStore;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.BankListScreen;

/**
 * get-banks reply: the list is shown and cached (ServiceID 51); an error closes the screen with
 * RESULT_CANCELED and the message.
 */
public class BankResponseCallback implements ResponseListener {
    public final BankListScreen activity;

    public BankResponseCallback(BankListScreen activity) {
        this.activity = activity;
    }

    private void stopShimmer() {
        if (activity.shimmerLayout.isShimmerStarted()) {
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void cancel(String message) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    @Override
    public void onSuccess(String response) {
        stopShimmer();
        try {
            if (!ResponseParser.isSuccess(response)) {
                String error = ResponseParser.getErrorMessage(response);
                cancel(error != null ? error : activity.getResources().getString(R.string.something_wrong));
                return;
            }
            activity.banks = ResponseParser.parseBankList(response);
            if (!activity.banks.isEmpty()) {
                LocalStore store = new LocalStore(activity.context);
                store.saveCacheData(51, response);
            }
            activity.bankAdapter = new BankListAdapter(activity.context, activity.banks);
            activity.recyclerView.setAdapter(activity.bankAdapter);
            activity.bankAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            cancel(activity.getResources().getString(R.string.something_wrong));
        }
    }

    @Override
    public void onError(String response) {
        stopShimmer();
        if (response != null) cancel(response);
    }
}
