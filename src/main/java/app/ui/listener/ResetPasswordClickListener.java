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
import in.lorvitor.app.activity.ResetPasswordActivity;

/**
 * Submit on the change-password screen: a 10-digit mobile and two equal passwords of 8 or more
 * characters; then an OTP is sent and the OTP dialog (ResetPasswordOtpFragment) opens.
 */
public class ResetPasswordClickListener implements View.OnClickListener {
    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResetPasswordActivity a = activity;
        String mobile = a.mobileField.getText().toString().trim();
        String password = a.passwordField.getText().toString().trim();
        String confirm = a.confirmPasswordField.getText().toString().trim();
        if (mobile.length() != 10) {
            a.mobileField.setError(a.getString(R.string.mobileError));
            a.mobileField.requestFocus();
            return;
        }
        if (password.length() < 8) {
            a.passwordField.setError(a.getString(R.string.Password_field_8_msg1));
            a.passwordField.requestFocus();
            return;
        }
        if (!password.equals(confirm)) {
            a.confirmPasswordField.setError(a.getString(R.string.Password_and_Confirm_Password_msg));
            a.confirmPasswordField.requestFocus();
            return;
        }
        a.mobileNumber = mobile;
        a.passwordValue = password;
        new PrefsManager(a);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.sendRequest(a, ApiConfig.generateOtpUrl, 1, NetworkUtils.buildOtpRequestBody(mobile, "Reset Password"), new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String error) {
            }
        });
        Bundle args = new Bundle();
        args.putString("MobileNumber", mobile);
        args.putString("Password", password);
        a.helper.setArguments(args);
        a.helper.setCancelable(false);
        a.helper.show(a.getSupportFragmentManager(), a.logTag);
    }
}
