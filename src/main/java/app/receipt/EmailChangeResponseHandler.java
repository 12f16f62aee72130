/*
 * Handles the reply to an e-mail change check. On a success status it reads an action flag. Unless
 * that flag parses as true, it requests verification for the current address and opens
 * confirmDialog with the current and new addresses. A true flag shows an already-registered toast
 * instead. Failure statuses, exceptions and transport errors each end in an error toast prefixed
 * with the Error_colon_space string, when a message exists.
 */
package app.receipt;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;
import live.mpay.R;

public class EmailChangeResponseHandler implements ResultCallback {
    public final EmailChangeScreen owner;

    public EmailChangeResponseHandler(EmailChangeScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {

        try {
            // The raw response is logged at error level even when the call succeeded.
            Log.e("onSuccessResponse: ", response);

            // Check if response status is success
            if (ResponseParser.isSuccessResponse(response)) {

                // A true flag means the e-mail id is already registered
                boolean openPopup = Boolean.valueOf(ResponseParser.parseActionFlag(response));
                // Any flag value that Boolean.valueOf does not turn into true leads to
                // verification and the confirm dialog.
                if (!openPopup) {

                    // Verification is requested with the stored emailId, the current address,
                    // before the dialog opens. The new address is read from the static
                    // newEmailField afterwards.
                    EmailChangeScreen.requestVerification(owner, owner.emailId);

                    String newEmailText = EmailChangeScreen.newEmailField.getText().toString();
                    Bundle args = new Bundle();
                    args.putString("EmailId", owner.emailId);
                    args.putString("NewEmailId", newEmailText);

                    owner.confirmDialog.setArguments(args);
                    // The dialog is not cancelable, so back presses and outside taps cannot close
                    // it; it must be closed from its own controls.
                    owner.confirmDialog.setCancelable(false);

                    owner.confirmDialog.show(owner.getFragmentManager(), EmailChangeScreen.TAG);


                } else {
                    Toast.makeText(owner.context, owner.context.getResources().getString(R.string.This_Email_Id_is_already_registered), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Parse and display error message
                String errorMessage = ResponseParser.parseErrorMessage(response);
                // A null parsed message shows no toast at all, so a failed status can end without
                // any visible feedback.
                if (errorMessage != null) {
                    Toast.makeText(owner.context, owner.context.getResources().getString(R.string.Error_colon_space) + errorMessage, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during parsing or dialog setup shows the exception's message after the
            // error prefix.
            Toast.makeText(owner.context, owner.context.getResources().getString(R.string.Error_colon_space) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, EmailChangeScreen.TAG);

        // A null error is logged but shows no toast.
        if (error != null) {
            Toast.makeText(owner.context, UiHelpers.appendResourceAndString(owner.context, R.string.Error_colon_space, new StringBuilder(), error), Toast.LENGTH_SHORT).show();

        }

    }
}
