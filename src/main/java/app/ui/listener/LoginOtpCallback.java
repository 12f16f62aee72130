/*
 * Reports the outcome of the login OTP request in a snackbar on the login screen's root scroll
 * view, each with an OK action. A success response shows the OTP-sent text, a refused one shows
 * the parsed error, and a transport error shows the raw error text.
 */
package app.ui.listener;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.LoginScreen;

import live.mpay.R;

public class LoginOtpCallback implements ResultCallback {

    public final LoginScreen screen;

    public LoginOtpCallback(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("onSuccessResponse: ", response);
            if (ResponseParser.isSuccessResponse(response)) {
                // A duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar snackbar = Snackbar.make(screen.rootScrollView, screen.getResources().getString(R.string.OTP_on_mobile_number), 0);
                snackbar.setAction(screen.getResources().getString(R.string.ok), EmptyClickListener.instance);
                snackbar.show();
            } else {
                String strMsg = ResponseParser.parseErrorMessage(response);
                // A refusal with no parseable message shows nothing.
                if (strMsg != null) {
                    Snackbar snackbar = Snackbar.make(screen.rootScrollView, strMsg, 0);
                    snackbar.setAction(screen.getResources().getString(R.string.ok), NoOpClickListener2.instance);
                    snackbar.show();
                }
            }
        } catch (Exception e) {
            // Exceptions, such as from parsing, are only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, screen.tag);
        // A null error body is only logged.
        if (response != null) {
            Snackbar snackbar = Snackbar.make(screen.rootScrollView, response, 0);
            snackbar.setAction(screen.getResources().getString(R.string.ok), DisabledClickListener.instance);
            snackbar.show();
        }
    }
}
