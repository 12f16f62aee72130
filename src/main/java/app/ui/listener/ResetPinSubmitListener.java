package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.PrefsManager;
import app.response.ResultCallback;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.ResetPinActivity;

/**
 * Submit on the reset-PIN screen: a 10-digit mobile and two equal 6-digit PINs; then an OTP is
 * sent to the mobile and the OTP dialog (ResetPinPresenter) opens with the mobile and the PIN.
 */
public class ResetPinSubmitListener implements View.OnClickListener {
    public final ResetPinActivity activity;

    public ResetPinSubmitListener(ResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResetPinActivity a = activity;
        String mobile = a.mobileNoEdit.getText().toString().trim();
        String pin = a.pinEdit.getText().toString().trim();
        String confirm = a.confirmPinEdit.getText().toString().trim();
        if (mobile.length() != 10) {
            a.mobileNoEdit.setError(a.getString(R.string.mobileError));
            a.mobileNoEdit.requestFocus();
            return;
        }
        if (pin.length() != 6) {
            a.pinEdit.setError(a.getString(R.string.PIN_length_6_msg));
            a.pinEdit.requestFocus();
            return;
        }
        if (!pin.equals(confirm)) {
            a.confirmPinEdit.setError(a.getString(R.string.PIN_and_Confirm_PIN_valid_msg));
            a.confirmPinEdit.requestFocus();
            return;
        }
        a.mobileNo = mobile;
        a.pin = pin;
        sendOtp(a, mobile);
        Bundle args = new Bundle();
        args.putString("MobileNumber", mobile);
        args.putString("Pin", pin);
        a.resetPinHelper.setArguments(args);
        a.resetPinHelper.setCancelable(false);
        a.resetPinHelper.show(a.getSupportFragmentManager(), a.logTag);
    }

    public static void sendOtp(android.content.Context context, String mobile) {
        new PrefsManager(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.sendRequest(context, ApiConfig.generateOtpUrl, 1, NetworkUtils.buildOtpRequestBody(mobile, "Reset PIN"), new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}
