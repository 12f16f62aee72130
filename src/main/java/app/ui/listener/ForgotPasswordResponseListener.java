/*
 * Handles the reply to a forgot-password request. The Submit button and progress bar are restored
 * first. A successful reply then either flags the mobile number as unregistered or opens the OTP
 * dialog, while a failed or erroring reply puts its message on the mobile field.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;
import in.lorvitor.app.activity.ForgotPasswordScreen;

import live.mpay.R;

public class ForgotPasswordResponseListener implements ResultCallback {
    public final ForgotPasswordScreen screen;
    public ForgotPasswordResponseListener(ForgotPasswordScreen screen) { this.screen = screen; }
    @Override public void onSuccess(String result) {
        try {
            Log.e("onSuccessResponse: ", result);
            // Restoring the button before parsing keeps it usable even when parsing throws,
            // because the catch below only prints the trace.
            screen.sendOtpButton.setText(screen.context.getResources().getString(R.string.Submit));
            screen.sendOtpButton.setEnabled(true);
            screen.progressBar.setVisibility(View.GONE);
            if (ResponseParser.isSuccessResponse(result)) {
                Boolean blnActionFlag = Boolean.valueOf(ResponseParser.parseActionFlag(result));
                // A false action flag in a successful reply means the number is not registered, so
                // no OTP dialog opens.
                if (!blnActionFlag) {
                    screen.mobileLayout.setError(screen.context.getResources().getString(R.string.mobile_number_not_registered));
                } else {
                    screen.showOtpDialog(screen);
                }
            } else {
                String ErrorMessage = ResponseParser.parseErrorMessage(result);
                if (ErrorMessage != null) {
                    screen.mobileLayout.setError(ErrorMessage);
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override public void onError(String error) {
        UiHelpers.setButtonTextFromResource(screen.context, R.string.Submit, screen.sendOtpButton);
        screen.sendOtpButton.setEnabled(true);
        screen.progressBar.setVisibility(View.GONE);
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, screen.tag);
        // A null error leaves any earlier message on the field as it was.
        if (error != null) {
            screen.mobileLayout.setError(error);
        }

    }
}
