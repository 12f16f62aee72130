/*
 * Handles the server reply for SavingAccountSliderActivity. A reply that ResponseParser accepts as
 * a success may show the action_data text as a toast, then opens SavingAccountDashboard with the
 * activity's token, encrypted credential and user data. A rejected reply shows the parsed error
 * message. A null reply, an exception while handling, and onError all end in a short toast.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.response.ResponseParser;
import app.response.ResultCallback;

import com.google.gson.Gson;

import in.lorvitor.app.activity.SavingAccountDashboard;
import in.lorvitor.app.activity.SavingAccountSliderActivity;

import live.mpay.R;

import org.json.JSONObject;

public class SavingAccountResponseHandler implements ResultCallback {

    private final SavingAccountSliderActivity activity;

    public SavingAccountResponseHandler(SavingAccountSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            try {
                Log.e("onSuccessResponse: ", response);

                if (ResponseParser.isSuccessResponse(response)) {

                    String actionData = null;
                    // action_data is read only when service_response_code is present, non-null and
                    // exactly 200, and service_response_data is an object containing action_data.
                    // Any parse error is printed and leaves actionData null, so the navigation
                    // below still happens.
                    if (response != null) {
                        try {
                            JSONObject jObj = new JSONObject(response.trim());
                            if (jObj.has("service_response_code") && !jObj.isNull("service_response_code")) {
                                if (jObj.getInt("service_response_code") == 200) {
                                    if (jObj.has("service_response_data") && !jObj.isNull("service_response_data")) {
                                        JSONObject serviceResponseData = jObj.getJSONObject("service_response_data");
                                        if (serviceResponseData.has("action_data")) {
                                            actionData = serviceResponseData.getString("action_data");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (actionData != null) {
                        Toast.makeText(activity, actionData, Toast.LENGTH_SHORT).show();
                    }
                    Gson gson = new Gson();

                    Intent intent = new Intent(activity, SavingAccountDashboard.class);
                    Bundle bundle = new Bundle();
                    // The dashboard receives the extras Token, x-data-enc-cred and UserData, read
                    // from the activity's fields at the moment the reply arrives.
                    bundle.putString("Token",  activity.token);
                    bundle.putString("x-data-enc-cred",  activity.encryptedCredential);
                    // userData already holds the JSON text, so it is passed as it is.
                    bundle.putString("UserData", activity.userData);
                    intent.putExtras(bundle);
                     // The slider activity is not finished, so it stays beneath the dashboard.
                     activity.startActivity(intent);
                }else {
                    String errorMessage = ResponseParser.parseErrorMessage(response);
                    // When the parsed message is null nothing is shown, so that reply gives the
                    // user no feedback.
                    if (errorMessage != null) {
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to the something_wrong string when the exception carries no message.
                String message = e.getMessage() != null ? e.getMessage()
                        : activity.getResources().getString(R.string.something_wrong);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String message) {
        // Failures reported here surface only as this toast; no navigation or retry follows.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
