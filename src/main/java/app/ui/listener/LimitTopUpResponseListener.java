/*
 * Handles the reply to the limit top-up request for LimitTopUpDetailsScreen. Each path first
 * re-enables the proceed button, puts back its Proceed label and hides the progress bar. A success
 * reply shows the message from parseActionData3 in a snackbar whose OK action is a
 * BackPressClickListener. A failed reply or a transport error calls resetProceedButton and shows
 * the error in a snackbar that has a separate OK listener.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.LimitTopUpDetailsScreen;

import live.mpay.R;

public class LimitTopUpResponseListener implements ResultCallback {
    public final LimitTopUpDetailsScreen screen;

    public LimitTopUpResponseListener(LimitTopUpDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String response) {
        String message;
        try {
            Log.e(screen.screenName, "success: " + response);
            screen.proceedButton.setEnabled(true);
            screen.proceedButton.setText(screen.getResources().getString(R.string.Proceed));
            screen.progressBar.setVisibility(View.GONE);
            if (ResponseParser.isSuccessResponse(response)) {
                message = ResponseParser.parseActionData3(response);
                // A null message means no snackbar is shown, so a success can end quietly once the
                // button is restored.
                if (message != null) {
                    Snackbar snackbar = Snackbar.make(screen.contentLayout, message, 0);
                    // The BackPressClickListener is built with this listener, not with the screen.
                    snackbar.setAction(screen.getResources().getString(R.string.ok), new BackPressClickListener(this));
                    snackbar.show();
                }
            } else {
                // The static reset helper runs in addition to the direct button resets above.
                LimitTopUpDetailsScreen.resetProceedButton(screen);
                message = ResponseParser.parseErrorMessage(response);
                if (message != null) {
                    Snackbar snackbar = Snackbar.make(screen.contentLayout, message, 0);
                    snackbar.setAction(screen.getResources().getString(R.string.ok), EmptyClickListener2.INSTANCE);
                    snackbar.show();
                }
            }
        } catch (Exception e) {
            // The same button state is restored here, in case the failure happened before the
            // lines at the top of the try block ran.
            screen.proceedButton.setEnabled(true);
            screen.proceedButton.setText(screen.getResources().getString(R.string.Proceed));
            screen.progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        screen.proceedButton.setEnabled(true);
        screen.proceedButton.setText(screen.getResources().getString(R.string.Proceed));
        screen.progressBar.setVisibility(View.GONE);
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, screen.screenName);
        LimitTopUpDetailsScreen.resetProceedButton(screen);
        // With a null error, only the resets run and nothing is shown.
        if (error != null) {
            Snackbar snackbar = Snackbar.make(screen.contentLayout, error, 0);
            snackbar.setAction(screen.getResources().getString(R.string.ok), NoOpClick.INSTANCE);
            snackbar.show();
        }
    }
}
