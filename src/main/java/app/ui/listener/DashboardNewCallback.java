/*
 * Logs the outcome of a dashboard request and changes no screen state. On success the body is
 * logged, and when ResponseParser reports a failure, parseErrorMessage runs with its result
 * unused. Parsing exceptions are printed.
 */
package app.ui.listener;

import android.util.Log;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.DashboardNewActivity;

public class DashboardNewCallback implements ResultCallback {

    /**
     * The activity argument is not stored.
     */
    public DashboardNewCallback(DashboardNewActivity activity) { }

    @Override
    public void onSuccess(String result) {
        try {
            Log.e("onSuccessResponse: ", result);
            if (!ResponseParser.isSuccessResponse(result)) {
                ResponseParser.parseErrorMessage(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String result) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", result, DashboardNewActivity.TAG);
    }
}
