/*
 * Validates the UPI payment form and, if valid, sends the payment request. Only the first failing
 * check is reported through fragment.showError. A valid form blanks and disables the Send button
 * and shows the progress bar. After 400 ms it builds a JSON body from the trimmed inputs and POSTs
 * it with a bearer token. PaymentSendCallback then restores the button and reports the result.
 */
package app.payment.ui;

import android.util.Log;
import android.view.View;

import app.network.ApiClient;
import app.payment.util.SessionManager;
import app.transaction.MobileValidator;
import app.ui.UiHelpers;

import in.lorvitor.app.paymentacceptance.R;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UpiPayClickListener implements View.OnClickListener {
    public final UpiPaymentFragment fragment;

    public UpiPayClickListener(UpiPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The checks form one else-if chain, so at most one error message is shown per tap, in the
        // order amount, UPI ID, then mobile.
        boolean isValid = true;
        if (UiHelpers.isEmptyText(fragment.amountInput)) {
            isValid = false;
            fragment.showError(fragment.context.getResources().getString(R.string.Please_enter_amount));
        } else if (UiHelpers.parseDoubleText(fragment.amountInput) <= 0) {
            isValid = false;
            fragment.showError(fragment.context.getResources().getString(R.string.Please_enter_valid_amount));
        } else if (UiHelpers.isEmptyText(fragment.upiIdInput)) {
            isValid = false;
            fragment.showError(fragment.context.getResources().getString(R.string.Please_enter_valid_UPI_ID));
        } else if (!(MobileValidator.matcher = (MobileValidator.pattern = Pattern.compile("^[\\w.-]+@[\\w.-]+$")).matcher(UiHelpers.getTrimmedTextInput(fragment.upiIdInput))).find()) {
            isValid = false;
            fragment.showError(fragment.context.getResources().getString(R.string.Please_enter_valid_UPI_ID));
        } else if (UiHelpers.getTextLength(fragment.mobileInput) > 0 && (!MobileValidator.isValidMobile(fragment.mobileInput.getText().toString().trim()))) {
            isValid = false;
            fragment.showError(fragment.context.getResources().getString(R.string.mobileError));
        }

        if (isValid) {
            fragment.sendButton.setText("");
            fragment.sendButton.setEnabled(false);
            // The request runs 400 ms later on the progress bar's message queue, so the busy state
            // is drawn first.
            UiHelpers.setBarVisibility(fragment.progressBar, android.view.View.VISIBLE).postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {

                        new SessionManager(fragment.context);
                        String getTokenKey = SessionManager.getUserToken();

                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer " + getTokenKey);

                        HashMap<String, String> params = new HashMap<>();

                        // The fields are read inside run, after the delay, so edits made during
                        // those 400 ms are what gets sent.
                        String amount = fragment.amountInput.getText().toString().trim();
                        // An empty mobile is sent as an empty string.
                        String mobile = fragment.mobileInput.getText().toString().trim();
                        String upi_id = fragment.upiIdInput.getText().toString().trim();

                        String json = "";

                        try {
                            JSONObject jObjMeta = new JSONObject();
                            jObjMeta.put("amount", amount);
                            jObjMeta.put("mobile", mobile);
                            jObjMeta.put("paymode", "21");
                            jObjMeta.put("vpa_id", upi_id);

                            // If building the JSON throws, json stays empty and the request below
                            // is still sent with an empty body.
                            json = jObjMeta.toString();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        Log.e(UpiPaymentFragment.TAG, "makeRecharge Body: " + json);


                        // The token goes only in the Authorization header; the params map stays
                        // empty.
                        String mURL = "https://payments.example/api/qr/upi-qr-accept";
                        Log.e(UpiPaymentFragment.TAG, "mURL: " + mURL);

                        // method 1 = POST
                        ApiClient.request(fragment.context, mURL, 1, json, params, headers, new PaymentSendCallback(fragment));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, 400);
        }
    }
}
