/*
 * Handles the reply to the UPI send request made by UpiPayClickListener. Both outcomes undo that
 * listener's busy state by hiding the progress bar and re-enabling the Send button with its label.
 * On success the form is cleared and the response's action text is shown in a success dialog.
 * Otherwise an error dialog is shown.
 */
package app.payment.ui;

import android.util.Log;
import android.view.View;

import app.transaction.AppUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;
import app.ui.UiHelpers;

import in.lorvitor.app.paymentacceptance.R;

public class PaymentSendCallback implements ResultCallback {

    public final UpiPaymentFragment fragment;

    public PaymentSendCallback(UpiPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {

            Log.e("onSuccessResponse: ", response);

            // The button is restored before the result is checked, so the user can send again
            // after either outcome.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.sendButton.setText(fragment.context.getResources().getString(R.string.Send));
            fragment.sendButton.setEnabled(true);

            if (ResponseUtils.isSuccess(response)) {

                // Inputs are cleared only on success, so after a failure the user can correct the
                // form and resend.
                fragment.amountInput.setText("");
                fragment.upiIdInput.setText("");
                fragment.mobileInput.setText("");

                AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Success), app.response.ResponseParser.parseActionDataString(response), 1);

            } else {
                String message = ResponseUtils.getErrorMessage(response);
                // When no error message can be read, no dialog appears; the user sees only the
                // restored button.
                if (message != null) {
                    AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), message, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, UpiPaymentFragment.TAG);

        fragment.progressBar.setVisibility(View.GONE);
        fragment.sendButton.setText(fragment.context.getResources().getString(R.string.Send));
        fragment.sendButton.setEnabled(true);

        // A null error is only logged and shows no dialog.
        if (error != null) {
            AppUtils.showStatusDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), error, 0);
        }
    }
}
