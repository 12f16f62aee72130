package app.payment.listener;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.aeps.util.AadhaarValidator;
import app.aeps.util.ResponseUtils;
import app.network.ApiClient;
import app.payment.ui.EkycModel;
import app.payment.util.SessionManager;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.paymentacceptance.R;
import in.lorvitor.app.paymentacceptance.activity.ChannelEkycActivity;

import java.util.HashMap;

/**
 * Checks the Aadhaar number and the consent box, then asks the server to send the eKYC OTP to the
 * mobile linked with that Aadhaar (send-otp); once sent, the OTP step (EkycModel) opens, else the
 * server's message is shown.
 */
public class ChannelNextClickListener implements View.OnClickListener {
    public final ChannelEkycActivity activity;

    public ChannelNextClickListener(ChannelEkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String aadhaar = activity.aadhaarEdit.getText().toString().trim().replace("-", "");
        if (!AadhaarValidator.isValid(aadhaar)) {
            activity.aadhaarLayout.setError(activity.getString(R.string.aadhaarError));
            return;
        }
        if (!activity.consentCheckBox.isChecked()) {
            AppUtils.showStatusDialog(activity, activity.getString(R.string.Error), activity.getString(R.string.consentError), 0);
            return;
        }
        activity.nextButton.setEnabled(false);
        activity.progressBar.setVisibility(View.VISIBLE);
        new SessionManager(activity);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SessionManager.getUserToken());
        headers.put("x-data-enc-cred", SessionManager.getXDataCred());
        String url = "https://backend.example/api/user-provider-kyc/send-otp?aadhaar=" + aadhaar + "&ChannelId=" + activity.channelId + "&Source=" + activity.appName;
        Log.e("ChannelEkycActivity", "mURL: send-otp ChannelId=" + activity.channelId + " Source=" + activity.appName);
        ApiClient.sendRequest(activity, url, 0, "", new HashMap<String, String>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                activity.nextButton.setEnabled(true);
                activity.progressBar.setVisibility(View.GONE);
                if (ResponseUtils.isSuccess(response)) {
                    Bundle args = new Bundle();
                    args.putString("resend_otp_flag", activity.resendOtpFlag);
                    args.putString("channel_id", activity.channelId);
                    args.putString("token", SessionManager.getUserToken());
                    args.putString("random", SessionManager.getXDataCred());
                    args.putString("_aadhar", aadhaar);
                    args.putString("FType", activity.fType);
                    activity.ekycModel = new EkycModel();
                    activity.ekycModel.setArguments(args);
                    activity.ekycModel.setCancelable(false);
                    activity.ekycModel.show(activity.getSupportFragmentManager(), "ChannelEkycActivity");
                } else {
                    AppUtils.showStatusDialog(activity, activity.getString(R.string.Error), ResponseUtils.getErrorMessage(response), 0);
                }
            }

            @Override
            public void onError(String error) {
                activity.nextButton.setEnabled(true);
                activity.progressBar.setVisibility(View.GONE);
                if (error != null) AppUtils.showStatusDialog(activity, activity.getString(R.string.Error), error, 0);
            }
        });
    }
}
