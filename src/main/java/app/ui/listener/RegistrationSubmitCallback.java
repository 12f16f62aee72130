package app.ui.listener;

import android.util.Log;
import android.widget.Toast;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.RegistrationNewActivity;

/**
 * The activity argument is kept to show the error message of a refused submission.
 */
public class RegistrationSubmitCallback implements ResultCallback {

    private final RegistrationNewActivity activity;

    public RegistrationSubmitCallback(RegistrationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("onSuccessResponse: ", response);
            // The parsed error message is shown to the user when the submission fails.
            if (!ResponseParser.isSuccessResponse(response)) {
                String message = String.valueOf(ResponseParser.parseErrorMessage(response));
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, "RegistrationNewActivity");
        if (response != null) {
            Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
        }
    }
}
