package app.payment.ui;

import android.util.Log;
import android.view.View;

import app.payment.util.DialogHelper;
import app.payment.util.ResponseCallback;
import app.payment.util.ResponseParser;
import app.ui.UiHelpers;

import in.lorvitor.app.paymentacceptance.R;

public class PaymentSendCallback implements ResponseCallback {

    public final UpiPaymentFragment fragment;

    public PaymentSendCallback(UpiPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {

            Log.e("onSuccessResponse: ", response);

            // The button and spinner are restored before the result is inspected, so they recover
            // even on a failure response.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.sendButton.setText(fragment.context.getResources().getString(R.string.Send));
            fragment.sendButton.setEnabled(true);

            if (ResponseParser.isSuccess(response)) {

                // The inputs are cleared only on success, so a failed request keeps what the user
                // typed.
                fragment.amountInput.setText("");
                fragment.upiIdInput.setText("");
                fragment.mobileInput.setText("");

                // On success, the dialog body is the response's data field.
                DialogHelper.showDialog(fragment.context, fragment.context.getResources().getString(R.string.Success), ResponseParser.getData(response), 1);

            } else {
                String message = ResponseParser.getErrorMessage(response);
                // A null error message means no dialog is shown.
                if (message != null) {
                    DialogHelper.showDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), message, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logMessage("onErrorResponse: ", error, UpiPaymentFragment.TAG);

        // The same reset as in onSuccess, so the button is usable again after a transport error.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.sendButton.setText(fragment.context.getResources().getString(R.string.Send));
        fragment.sendButton.setEnabled(true);

        if (error != null) {
            DialogHelper.showDialog(fragment.context, fragment.context.getResources().getString(R.string.Error), error, 0);
        }
    }
}
