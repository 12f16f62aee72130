/*
 * Handles the reply to the payment request for FundTransferFragment. Every reply first restores
 * the Next button and hides the progress bar. A success reply shows a success animation in the
 * fragment's status dialog, stores the transaction details and reports the transaction id to the
 * fragment, while a failure reply or a transport error shows the failure text in the same dialog.
 */
package app.dmt.transfer.ui;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.dmt.R;

import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

public class PaymentResponseHandler implements ResponseListener {
    public final FundTransferFragment fragment;

    public PaymentResponseHandler(FundTransferFragment fundTransferFragment) {
        fragment = fundTransferFragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e(fragment.tag, "onSuccess: " + response);
            // The button and progress bar are reset before the null check, so they recover even
            // when the reply is null.
            fragment.nextButton.setText(fragment.context.getResources().getString(R.string.Next));
            fragment.nextButton.setEnabled(true);
            fragment.progressBar.setVisibility(View.GONE);
            if (response != null) {
                if (ResponseParser.isSuccess(response)) {
                    fragment.dialog.setProgressText(fragment.context.getResources().getString(R.string.Transaction_Successful));
                    fragment.dialog.showStatusAnimation(fragment.context, true);
                    // A success dialog cannot be dismissed with back or an outside tap, while the
                    // failure dialogs below can.
                    fragment.dialog.dialog.setCancelable(false);
                    String transactionId = ResponseParser.getTransactionId(response);
                    // The details are stored on the fragment before onTransactionSuccess is
                    // called, so that call can read them.
                    fragment.transactionDetails = ResponseParser.getTransactionDetails(response);
                    FundTransferFragment fundTransferFragment1 = fragment;
                    FundTransferFragment.onTransactionSuccess(fundTransferFragment1, transactionId);
                } else {
                    String errorStatus = ResponseParser.getErrorMessage(response);
                    // When the reply has no error message, the dialog is left unchanged.
                    if (errorStatus != null) {
                        fragment.dialog.setProgressText(fragment.context.getResources().getString(R.string.Transaction_Failed_new_line) + errorStatus);
                        fragment.dialog.showStatusAnimation(fragment.context, false);
                        fragment.dialog.dialog.setCancelable(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.nextButton.setText(fragment.context.getResources().getString(R.string.Next));
        fragment.nextButton.setEnabled(true);
        if (error != null) {
            fragment.dialog.setProgressText(fragment.context.getResources().getString(R.string.Transaction_Failed_new_line) + error);
            fragment.dialog.showStatusAnimation(fragment.context, false);
            fragment.dialog.dialog.setCancelable(true);
        }
    }
}
