/*
 * Finishes PIN verification from the login reply. onSuccess shows the spinner, and on a success
 * reply stores the parsed token and random value through PrefsManager, marks the PIN as saved and
 * opens the dashboard as a fresh task. A refused PIN or a network error goes through showError,
 * which hides the spinner, clears the PIN field and shows the message on it.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import in.lorvitor.app.activity.DashboardNewActivity;
import in.lorvitor.app.activity.VerifyPinScreen;

public class PinVerifyCallback implements ResultCallback {
    public final VerifyPinScreen screen;

    public PinVerifyCallback(VerifyPinScreen s) { this.screen = s; }

    @Override
    public void onSuccess(String response) {
        try {
            // These run before parsing, so an exception later in onSuccess leaves the spinner
            // visible and the PIN field hidden.
            screen.progressBar.setVisibility(View.VISIBLE);
            screen.pinLayout.setVisibility(View.GONE);
            Log.e("onSuccessResponse: ", response);

            if (ResponseParser.isSuccessResponse(response)) {
                String token = ResponseParser.parseToken(response);
                String random = ResponseParser.parseRandom(response);

                PrefsManager session = new PrefsManager(screen.context);
                // Token and random use static setters while the PIN and pay flags go through the
                // new instance; all are written before the dashboard starts.
                PrefsManager.setUserToken(token);
                PrefsManager.setUserRandom(random);
                session.setUserPinSaved(true);
                session.setAdharPayFlag(-1);

                Intent dash = new Intent(screen.context, DashboardNewActivity.class);
                // NEW_TASK with CLEAR_TASK drops the PIN screen and everything under it, so Back
                // from the dashboard does not return here.
                dash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                screen.startActivity(dash);
            } else {
                // A refused PIN gives the field back with the server's message.
                showError(ResponseParser.parseErrorMessage(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // A network error gets the same reset as a refused PIN, with the error text on the field.
        showError(error);
    }

    /** Hides the spinner, shows the PIN field again with the message, and clears the PIN. */
    public void showError(String message) {
        screen.progressBar.setVisibility(View.GONE);
        screen.pinLayout.setVisibility(View.VISIBLE);
        // The PIN is cleared so the next attempt starts from an empty field.
        screen.pinField.setText("");
        screen.pinLayout.setError(message);
    }
}
