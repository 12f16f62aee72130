package app.ui.listener;

import android.util.Log;
import android.view.View;

import app.network.response.OtpResponse;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.activity.VectorDetailsActivity;
import live.mpay.R;

/**
 * Reply of the vector insurance OTP request. The button and spinner are restored; a successful
 * reply is kept in activity.dataHelper and its message shown in the status dialog, a failed one
 * shows the server's error.
 */
public class GenerateOtpCallback implements ResultCallback {
    public final VectorDetailsActivity activity;

    public GenerateOtpCallback(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Log.e(VectorDetailsActivity.TAG, "generateOtp :- onSuccess: " + response);
        restoreButton();
        if (response != null && ResponseParser.isSuccessResponse(response)) {
            activity.dataHelper = activity.gson.fromJson(response, OtpResponse.class);
            String message = null;
            if (activity.dataHelper != null && activity.dataHelper.responseData != null
                    && activity.dataHelper.responseData.otpDetails != null) {
                message = activity.dataHelper.responseData.otpDetails.message;
            }
            VectorDetailsActivity.showStatusDialog(activity, activity.getString(R.string.generate_policy),
                    message != null ? message : "");
        } else {
            String error = response == null ? null : ResponseParser.parseErrorMessage(response);
            VectorDetailsActivity.showStatusDialog(activity, activity.getString(R.string.Error),
                    error != null ? error : activity.getString(R.string.something_wrong));
        }
    }

    @Override
    public void onError(String message) {
        Log.e(VectorDetailsActivity.TAG, "generateOtp :- onError: " + message);
        restoreButton();
        VectorDetailsActivity.showStatusDialog(activity, activity.getString(R.string.Error),
                message != null ? message : activity.getString(R.string.something_wrong));
    }

    private void restoreButton() {
        activity.generateButton.setEnabled(true);
        activity.generateButton.setText(activity.getString(R.string.generate_policy));
        activity.generateProgress.setVisibility(View.GONE);
    }
}
