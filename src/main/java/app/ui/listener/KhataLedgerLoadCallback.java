/*
 * Turns the ledger load response into the activity's list state. onSuccess refills the activity's
 * shared entries list from the parsed transactions and switches among the list with its summary,
 * the empty layout carrying a message, and the shimmer loader, which it stops. onError and any
 * exception while handling a response show a warning message instead. The callback writes straight
 * into the activity's view fields, so it has to run on the main thread.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;
import app.ui.adapter.KhataLedgerAdapter;

import in.lorvitor.app.activity.KhataLedgerActivity;

import live.mpay.R;

public class KhataLedgerLoadCallback implements ResultCallback {

    public final KhataLedgerActivity activity;

    public KhataLedgerLoadCallback(KhataLedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Before any check, the entries are cleared, the loader stopped and hidden and the
            // list shown; each branch below that has nothing to list then overrides this.
            this.activity.entries.clear();
            this.activity.emptyLayout.setVisibility(View.GONE);
            this.activity.recyclerView.setVisibility(View.VISIBLE);
            this.activity.loader.setVisibility(View.GONE);
            this.activity.loader.stopShimmer();

            Log.e("onSuccessResponse: ", response);

            // A null, empty or whitespace-only body takes the no-data path below, the same as an
            // empty result list.
            if (response != null && !response.trim().isEmpty()) {
                if (ResponseParser.isSuccessResponse(response)) {
                    this.activity.entries.clear();
                    // The cleared list is refilled in place, so the adapter built below gets the
                    // same list object the activity holds.
                    this.activity.entries.addAll(ResponseParser.parseKhataTransactions(response));
                    if (this.activity.entries.size() != 0) {
                        if (this.activity.loader.isShimmerStarted()) {
                            this.activity.loader.stopShimmer();
                            this.activity.loader.setVisibility(View.GONE);
                        }
                        this.activity.emptyLayout.setVisibility(View.GONE);
                        this.activity.recyclerView.setVisibility(View.VISIBLE);
                        this.activity.summaryView.setVisibility(View.VISIBLE);
                        // A new adapter is built and attached on every successful load rather than
                        // notifying the old one.
                        this.activity.ledgerAdapter = new KhataLedgerAdapter(this.activity, this.activity.entries);
                        this.activity.recyclerView.setAdapter(this.activity.ledgerAdapter);
                    } else {
                        if (this.activity.loader.isShimmerStarted()) {
                            this.activity.loader.stopShimmer();
                            this.activity.loader.setVisibility(View.GONE);
                        }
                        this.activity.summaryView.setVisibility(View.GONE);
                        this.activity.recyclerView.setVisibility(View.GONE);
                        this.activity.emptyLayout.setVisibility(View.VISIBLE);
                        this.activity.showMessage(this.activity.getResources().getDrawable(R.drawable.ic_no_data),
                                this.activity.getResources().getString(R.string.No_Data_Found),
                                this.activity.getResources().getString(R.string.no_data));
                    }
                } else {
                    // When the failure carries no parseable message, nothing below runs, so the
                    // screen stays as set at the top: loader hidden and an empty list shown.
                    String strMsg = ResponseParser.parseErrorMessage(response);
                    if (strMsg != null) {
                        this.activity.loader.stopShimmer();
                        this.activity.loader.setVisibility(View.GONE);
                        this.activity.recyclerView.setVisibility(View.GONE);
                        this.activity.emptyLayout.setVisibility(View.VISIBLE);
                        this.activity.summaryView.setVisibility(View.GONE);
                        this.activity.showMessage(this.activity.getResources().getDrawable(R.drawable.ic_warning), this.activity.getResources().getString(R.string.Error_Occurred), strMsg);
                    }
                }
            } else {
                Log.e(KhataLedgerActivity.TAG, "onSuccess: null response");
                if (this.activity.loader.isShimmerStarted()) {
                    this.activity.loader.stopShimmer();
                    this.activity.loader.setVisibility(View.GONE);
                }
                this.activity.summaryView.setVisibility(View.GONE);
                this.activity.recyclerView.setVisibility(View.GONE);
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
                this.activity.showMessage(this.activity.getResources().getDrawable(R.drawable.ic_no_data),
                        this.activity.getResources().getString(R.string.No_Data_Found),
                        this.activity.getResources().getString(R.string.no_data));
            }
        } catch (Exception e) {
            // Any exception during handling, including from parsing, hides the list and summary
            // and shows the generic something-went-wrong message.
            e.printStackTrace();
            if (this.activity.loader.isShimmerStarted()) {
                this.activity.loader.stopShimmer();
                this.activity.loader.setVisibility(View.GONE);
            }
            this.activity.summaryView.setVisibility(View.GONE);
            this.activity.recyclerView.setVisibility(View.GONE);
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
            this.activity.showMessage(this.activity.getResources().getDrawable(R.drawable.ic_warning),
                    this.activity.getResources().getString(R.string.Error_Occurred),
                    this.activity.getResources().getString(R.string.something_wrong));
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, KhataLedgerActivity.TAG);
        // A null error body is only logged; the loader and views then stay as they were.
        if (response != null) {
            if (this.activity.loader.isShimmerStarted()) {
                this.activity.loader.stopShimmer();
                this.activity.loader.setVisibility(View.GONE);
            }
            this.activity.summaryView.setVisibility(View.GONE);
            this.activity.recyclerView.setVisibility(View.GONE);
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
            // The raw error text is shown as the message body.
            this.activity.showMessage(this.activity.getResources().getDrawable(R.drawable.ic_warning),
                    this.activity.getResources().getString(R.string.Error_Occurred),
                    response);
        }
    }
}
