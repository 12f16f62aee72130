package app.ui.listener;

import android.util.Log;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.RegistrationNewActivity;

/**
 * The activity argument is not kept. This callback only logs the response.
 */
public class RegistrationSubmitCallback implements ResultCallback {

    public RegistrationSubmitCallback(RegistrationNewActivity activity) {
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("onSuccessResponse: ", response);
            // The parsed error message is discarded, so a failed submission shows nothing here.
            if (!ResponseParser.isSuccessResponse(response)) {
                ResponseParser.parseErrorMessage(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, "RegistrationNewActivity");
    }
}
