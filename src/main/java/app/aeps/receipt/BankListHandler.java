/*
 * Turns a bank-list response into BankItem entries in the host fragment's bankList, and shows an
 * alert when the request fails. onSuccess always empties the list first. So a response that is
 * null, empty, unsuccessful, lacks an action_data array or fails to parse leaves the list empty,
 * with no entries left over from an earlier call.
 */
package app.aeps.receipt;

import android.content.Context;
import android.util.Log;

import in.lorvitor.app.aeps.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.model.BankItem;
import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;

public class BankListHandler implements ResultCallback {
    public final AepsFragment host;

    public BankListHandler(AepsFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String p) {
        host.bankList.clear();
        try {
            if (p != null && !p.equalsIgnoreCase("")) {
                if (ResponseUtils.isSuccess(p)) {
                    String resp = ResponseUtils.getData(p);
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONArray jsonArray = jsonObject.getJSONArray("action_data");
                    if (jsonArray.length() != 0) {
                        // The raw response is recorded in the host's responseLogger only when the
                        // array holds at least one entry.
                        host.responseLogger.put(41, p);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is parsed on its own: if one lacks bank_id, bank_name
                            // or bank_logo, only that bank is dropped and the loop carries on with
                            // the next.
                            try {
                                jsonObject = jsonArray.getJSONObject(i);
                                final String bankId = jsonObject.getString("bank_id");
                                final String bankName = jsonObject.getString("bank_name");
                                final String bankLogo = jsonObject.getString("bank_logo");
                                host.bankList.add(new BankItem(bankId, bankName, bankLogo, null));
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.e(AepsFragment.TAG, "onSuccess: null Array");
                    }
                } else {
                    String errorMsg = ResponseUtils.getMessage(p);
                    if (errorMsg != null) {
                        Log.e(AepsFragment.TAG, "onSuccess: " + errorMsg);
                    }
                }
            } else {
                Log.e(AepsFragment.TAG, "onSuccess: null response");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // A null error shows nothing; otherwise the message appears in an alert titled with the
        // Error string.
        if (error != null) {
            Context context = this.host.context;
            AlertUtils.showMessage(context, context.getResources().getString(R.string.Error), error, "error");
        }
    }
}
