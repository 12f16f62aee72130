/*
 * Handles the reply to a transaction-list request for TransactionFragment. A success reply
 * replaces the fragment's transactions, sums their amounts into the summary total and binds a
 * fresh ReceiptAdapter, while failures show an error dialog and end the loading state.
 */
package app.dmt.transfer.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.lorvitor.app.dmt.R;

import app.ui.adapter2.ReceiptAdapter;
import app.transaction.AppUtils;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class ListResponseHandler implements ResponseListener {
    public final TransactionFragment fragment;

    public ListResponseHandler(TransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e(fragment.logTag, "onSuccess: " + response);
            if (response != null) {
                if (ResponseParser.isSuccess(response)) {
                    // The old list is emptied and the bound adapter notified before the reference
                    // is replaced, so the adapter that still holds that list draws no stale rows
                    // even when the new result is empty.
                    fragment.transactions.clear();
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.transactions = ResponseParser.getTransactions(response);
                    // An empty result leaves the total untouched and does not rebind the RecyclerView.
                    if (fragment.transactions.size() != 0) {
                        // Sums transferAmount over every row; for example 100.0 and 250.5 give
                        // 350.5, which is passed on as the string "350.5".
                        Double totalAmount = 0.0;
                        for (int z = 0; z < fragment.transactions.size(); z++) {
                            totalAmount = totalAmount + fragment.transactions.get(z).transferAmount;
                        }
                        TransactionFragment.updateTotal(fragment, fragment.summary, String.valueOf(totalAmount));
                        fragment.recyclerView.setHasFixedSize(true);

                        // Each non-empty result gets a new vertical layout manager, item animator
                        // and adapter, replacing whatever the RecyclerView had before.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false);
                        fragment.recyclerView.setLayoutManager(layoutManager);
                        fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());

                        fragment.adapter = new ReceiptAdapter(fragment.context, fragment.transactions);
                        fragment.recyclerView.setAdapter(fragment.adapter);
                    }
                } else {
                    String errorStatus = ResponseParser.getErrorMessage(response);
                    // The dialog and the reset of the loading state happen only when the reply
                    // carries an error message.
                    if (errorStatus != null) {
                        AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), errorStatus, 0);
                        fragment.setLoadingState(false, false);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed; because the list was cleared first, a parse failure
            // leaves it empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        if (error != null) {
            AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), error, 0);
            fragment.setLoadingState(false, false);
        }
    }
}
