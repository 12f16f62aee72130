/*
 * Shows on the form's mobile field whether the entered number may be registered. The parsed flag
 * reads the opposite way to the invite code check: false earns a done icon, and true sets the
 * already-registered error.
 */
package app.ui.listener;

import android.util.Log;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import androidx.core.content.ContextCompat;

import in.lorvitor.app.activity.RegistrationNewActivity;

import live.mpay.R;

/**
 * Callback for mobile-number availability check in RegistrationNewActivity.
 */
public class RegistrationMobileCheckCallback implements ResultCallback {

    public final RegistrationNewActivity activity;

    public RegistrationMobileCheckCallback(RegistrationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("onSuccessResponse: ", response);
            if (ResponseParser.isSuccessResponse(response)) {
                boolean availabilityFlag = ResponseParser.parseActionFlag(response);
                if (!availabilityFlag) {
                    // The done icon is set, but any error text already on the layout is not
                    // cleared here.
                    activity.mobileLayout.setEndIconDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_done));
                } else {
                    activity.mobileLayout.setError(activity.getResources().getString(R.string.mobile_number_is_already_registered));
                }
            } else {
                String errorMessage = ResponseParser.parseErrorMessage(response);
                // A refusal without a parseable message leaves the field unchanged.
                if (errorMessage != null) {
                    activity.mobileLayout.setError(errorMessage);
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, with no change to the field.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, "RegistrationNewActivity");
        // A null error body is only logged.
        if (response != null) {
            activity.mobileLayout.setError(response);
        }
    }
}
