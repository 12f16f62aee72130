/*
 * Handles the password reset reply for ResetPasswordScreen. Both callbacks first hide the progress
 * bar and restore the Reset button text and enabled state, then report the outcome in a dialog: a
 * success reply shows the action data under a Success title, a refused reply or a network error
 * shows its message under an Error title. A null error message shows no dialog.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import app.transaction.AppUtils;
import app.response.ResponseParser;
import app.response.ResultCallback;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.ResetPasswordScreen;

import live.mpay.R;

public class ResetPasswordCallback2 implements ResultCallback {
    public final ResetPasswordScreen screen;

    public ResetPasswordCallback2(ResetPasswordScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("onSuccessResponse: ", response);
            // The button is restored before the reply is parsed, so an exception while parsing
            // still leaves the form usable.
            screen.progressBar.setVisibility(View.GONE);
            screen.resetButton.setText(screen.context.getResources().getString(R.string.Reset));
            screen.resetButton.setEnabled(true);

            if (ResponseParser.isSuccessResponse(response)) {
                // The "OrEmpty" helper keeps the Success dialog from getting a null message.
                String status = ResponseParser.getActionDataOrEmpty(response);
                ResetPasswordScreen.showStatusDialog(screen.context,
                        screen.context.getResources().getString(R.string.Success),
                        status,
                        1);
            } else {
                String error = ResponseParser.parseErrorMessage(response);
                // With a null message the form is already reset and no dialog appears.
                if (error != null) {
                    AppUtils.showStatusDialog(screen.context,
                            screen.context.getResources().getString(R.string.Error),
                            error, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // Mirrors the reset in onSuccess through the UiHelpers versions of the same steps.
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, screen.logTag);
        screen.progressBar.setVisibility(View.GONE);
        UiHelpers.setButtonTextFromResource(screen.context, R.string.Reset, screen.resetButton);
        screen.resetButton.setEnabled(true);
        if (error != null) {
            UiHelpers.showMessageWithResource(screen.context, R.string.Error, screen.context, error, 0);
        }
    }
}
