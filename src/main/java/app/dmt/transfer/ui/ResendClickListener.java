package app.dmt.transfer.ui;

import android.view.View;
import android.widget.Toast;

import app.config.ApiConfig;

import app.transaction.ApiClient;
import app.transaction.PrefsManager;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

import org.json.JSONObject;

import java.util.HashMap;

/** Asks a new OTP and restarts the 30 s timer that hides the resend link. */
public class ResendClickListener implements View.OnClickListener {
    public final VerifyMobileDialog dialog;

    public ResendClickListener(VerifyMobileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.resendLayout.setVisibility(View.INVISIBLE);
        new OtpCountdownTimer(dialog, 30000, 1000).start();
        try {
            new PrefsManager(dialog.context);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            JSONObject body = new JSONObject();
            body.put("mobile", dialog.mobileNumber);
            body.put("channel_code", dialog.channel == null ? null : dialog.channel.code);
            ApiClient.sendRequest(dialog.context, ApiConfig.DMT_SEND_OTP_URL, 1, body.toString(), new HashMap<String, String>(), headers, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    String message = ResponseParser.isSuccess(response) ? app.response.ResponseParser.parseActionDataString(response) : ResponseParser.getErrorMessage(response);
                    Toast.makeText(dialog.context, message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(String response) {
                    Toast.makeText(dialog.context, response, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
