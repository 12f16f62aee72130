package in.lorvitor.app.aeps.scanner;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.R;
import in.lorvitor.app.scanner.EkycFingerPrintScreen;

/**
 * Fingerprint capture for an AEPS or Aadhaar Pay transaction. The RD service exchange (INFO,
 * CAPTURE) is the one of EkycFingerPrintScreen; the captured PID block is sent with the
 * transaction's details and the server's answer is shown in the status dialog.
 */
public class FingerPrintScreen extends EkycFingerPrintScreen {
    public String mobile, amount, bankId, bankName, transactionType, remark, latitude, longitude, imeiNo, channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.getString("aadhar_number") != null) {
            aadhaarNumber = extras.getString("aadhar_number");
        }
        if (extras.getString("Token") != null) {
            accessToken = extras.getString("Token");
        }
        if (extras.getString("x-data-enc-cred") != null) {
            encryptionCredential = extras.getString("x-data-enc-cred");
        }
        mobile = extras.getString("mobile");
        amount = extras.getString("amount");
        bankId = extras.getString("bank_id");
        bankName = extras.getString("bank_name");
        transactionType = extras.getString("transaction_type");
        remark = extras.getString("Remark");
        latitude = extras.getString("latitude");
        longitude = extras.getString("longitude");
        imeiNo = extras.getString("IMEINo");
        channelId = extras.getString("channel_id");
    }

    @Override
    public void submitFingerprint(String fingerPrint) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setText(getString(R.string.payment_Processing));
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + accessToken);
            headers.put("x-data-enc-cred", encryptionCredential);
            JSONObject body = new JSONObject();
            body.put("aadhaar", aadhaarNumber);
            body.put("mobile", mobile);
            body.put("amount", amount);
            body.put("bank_id", bankId);
            body.put("bank_name", bankName);
            body.put("transaction_type", transactionType);
            body.put("remark", remark);
            body.put("latitude", latitude);
            body.put("longitude", longitude);
            body.put("imei", imeiNo);
            body.put("channel_id", channelId);
            body.put("finger_print", fingerPrint);
            Log.e("FingerPrintScreen", "mURL: " + ApiConfig.AEPS_TRANSACTION_URL);
            ApiClient.sendRequest(this, ApiConfig.AEPS_TRANSACTION_URL, 1, body.toString(), new HashMap<String, String>(), headers, new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    progressBar.setVisibility(View.GONE);
                    progressText.setText("");
                    if (ResponseParser.isSuccessResponse(response)) {
                        showStatusDialog(ResponseParser.parseServiceData(response), "success");
                    } else {
                        showStatusDialog(ResponseParser.parseErrorMessage(response), "error");
                    }
                }

                @Override
                public void onError(String message) {
                    progressBar.setVisibility(View.GONE);
                    progressText.setText("");
                    showStatusDialog(message, "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            showStatusDialog(getString(R.string.something_wrong), "error");
        }
    }
}
