/*
 * Marks the registration form's invite code field valid or invalid from the server's check. A
 * success response with a true flag sets RegistrationNewActivity.isRooted and a done icon. A false
 * flag clears isRooted and sets an error. A refusal or transport error puts the server's text on
 * the field.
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
 * Callback for invite-code validation in RegistrationNewActivity.
 */
public class RegistrationInviteCodeCallback implements ResultCallback {

    public final RegistrationNewActivity activity;

    public RegistrationInviteCodeCallback(RegistrationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("onSuccessResponse: ", response);
            if (ResponseParser.isSuccessResponse(response)) {
                // A null flag would fail to unbox in the if below and fall into the catch, leaving
                // the field and isRooted unchanged.
                Boolean isAvailable = ResponseParser.parseActionFlag(response);
                System.out.println("isAvailable: " + isAvailable);

                if (isAvailable) {
                    RegistrationNewActivity.isRooted = true;
                    activity.inviteCodeLayout.setEndIconDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_done));
                } else {
                    RegistrationNewActivity.isRooted = false;
                    activity.inviteCodeLayout.setError(activity.getResources().getString(R.string.Please_enter_valid_invite_code));
                }
            } else {
                String strMsg = ResponseParser.parseErrorMessage(response);
                // A refusal with no parseable message leaves the field as it was.
                if (strMsg != null) {
                    activity.inviteCodeLayout.setError(strMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, "RegistrationNewActivity");
        // A null error body is only logged.
        if (response != null) {
            activity.inviteCodeLayout.setError(response);
        }
    }
}
