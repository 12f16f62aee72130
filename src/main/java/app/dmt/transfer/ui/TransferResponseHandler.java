/*
 * Handles a transfer reply that carries the service charge for FundTransferFragment. Every reply
 * first restores the Next button and hides the progress bar. A success reply closes the status
 * dialog, stores the service charge and asks the user to confirm it in a separate dialog, while a
 * failure reply, a thrown exception or a transport error shows the failure in the status dialog
 * and makes it cancelable.
 */
package app.dmt.transfer.ui;

import android.util.Log;
import android.view.View;

import in.lorvitor.app.dmt.R;

import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

public class TransferResponseHandler implements ResponseListener {
    public final FundTransferFragment fragment;

    public TransferResponseHandler(FundTransferFragment fundTransferFragment) {
        fragment = fundTransferFragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e(fragment.tag, "onSuccess: " + response);
            fragment.nextButton.setText(fragment.context.getResources().getString(R.string.Next));
            fragment.nextButton.setEnabled(true);
            fragment.progressBar.setVisibility(View.GONE);
            if (response != null) {
                if (ResponseParser.isSuccess(response)) {
                    fragment.dialog.dialog.dismiss();
                    // The charge is stored on the fragment before the dialog is shown; the message
                    // is the rupee text, then the charge, then the applicability text, so a charge
                    // of 10 reads as the rupee text plus 10 followed by that text.
                    fragment.serviceCharge = ResponseParser.getServiceCharge(response);
                    FundTransferFragment fundTransferFragment = fragment;
                    FundTransferFragment.showServiceChargeDialog(fundTransferFragment, fundTransferFragment.context, fundTransferFragment.context.getResources().getString(R.string.Service_Charge),
                            fragment.getResources().getString(R.string.rupee) + fragment.serviceCharge + fragment.context.getResources().getString(R.string.space_service_charge_will_be_applicable_for_this_transaction));
                } else {
                    String errorStatus = ResponseParser.getErrorMessage(response);
                    if (errorStatus != null) {
                        fragment.dialog.setProgressText(fragment.context.getResources().getString(R.string.Transaction_Failed_new_line) + errorStatus);
                        fragment.dialog.showStatusAnimation(fragment.context, false);
                        fragment.dialog.dialog.setCancelable(true);
                    }
                }
            }
        } catch (Exception e) {
            // Unlike the other reply handlers here, a thrown exception is also reported to the
            // user, with the something_wrong text after the failure prefix.
            e.printStackTrace();
            fragment.dialog.setProgressText(fragment.context.getResources().getString(R.string.Transaction_Failed_new_line) + fragment.context.getResources().getString(R.string.something_wrong));
            fragment.dialog.showStatusAnimation(fragment.context, false);
            fragment.dialog.dialog.setCancelable(true);
        }
    }

    @Override
    public void onError(String error) {
        fragment.nextButton.setText(fragment.context.getResources().getString(R.string.Next));
        fragment.nextButton.setEnabled(true);
        fragment.progressBar.setVisibility(View.GONE);
        if (error != null) {
            // Transport errors use the Error_new_line prefix, while failed replies above use
            // Transaction_Failed_new_line.
            fragment.dialog.setProgressText(fragment.context.getResources().getString(R.string.Error_new_line) + error);
            fragment.dialog.showStatusAnimation(fragment.context, false);
            fragment.dialog.dialog.setCancelable(true);
        }
    }
}
