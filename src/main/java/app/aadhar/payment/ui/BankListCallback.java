/*
 * Fills the fragment's shared bankList from a bank-list response, adding one BankItem per object
 * in the action_data array. ResponseUtils decides whether the response succeeded and extracts its
 * data or message. onError only shows an alert, and only when an error text is present.
 * BankListClickListener reads the filled list to open the bank picker.
 */
package app.aadhar.payment.ui;

import android.content.Context;
import android.util.Log;

import in.lorvitor.app.landelix.R;

import app.aeps.model.BankItem;
import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListCallback implements ResultCallback {
    public final PaymentFormFragment fragment;

    public BankListCallback(PaymentFormFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onSuccess(String response) {
        String tag = PaymentFormFragment.TAG;
        // The list is emptied first, so a null or blank response, a failure status or an empty
        // array leaves no banks from an earlier fetch.
        this.fragment.bankList.clear();
        try {
            if (response == null || response.equalsIgnoreCase("")) {
                Log.e(tag, "onSuccess: null response");
            } else if (ResponseUtils.isSuccess(response)) {
                String data = ResponseUtils.extractData(response);
                // The extracted data must be a JSON object holding an action_data array; otherwise
                // the outer catch logs the exception and the list stays empty.
                JSONArray actionData = new JSONObject(data).getJSONArray("action_data");
                if (actionData.length() == 0) {
                    Log.e(tag, "onSuccess: null Array");
                } else {
                    // The raw response is stored under key 41 only when at least one bank entry is
                    // present.
                    this.fragment.analytics.put(41, response);
                    for (int i = 0; i < actionData.length(); i++) {
                        // A per-item catch skips only an entry that lacks bank_id, bank_name or
                        // bank_logo, and the other banks are still added. The fourth BankItem
                        // argument is always null here.
                        try {
                            JSONObject bankObject = actionData.getJSONObject(i);
                            this.fragment.bankList.add(new BankItem(bankObject.getString("bank_id"), bankObject.getString("bank_name"), bankObject.getString("bank_logo"), null));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                String message = ResponseUtils.extractMessage(response);
                if (message != null) {
                    Log.e(tag, "onSuccess: " + message);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // A null error shows nothing. Otherwise the alert uses the localized Error title and the
        // "error" type.
        if (error != null) {
            Context appContext = this.fragment.appContext;
            AlertUtils.showAlert(appContext, appContext.getResources().getString(R.string.Error), error, "error");
        }
    }

}
