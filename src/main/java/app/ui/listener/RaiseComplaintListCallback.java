/*
 * Receives the service-issue list reply for the complaint screen. complaintTypeList is emptied
 * first and refilled only when the reply parses as a success; empty, failed or unparseable replies
 * leave it empty and show an error dialog, while a transport error shows the warning text.
 */
package app.ui.listener;

import android.util.Log;
import app.transaction.AppUtils;

import app.response.DialogUtils;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.RaiseComplaintScreen;

import live.mpay.R;

/**
 * Callback for the service-issue request. Parses the server response
 * and refills the screen's complaint-type list.
 */
public class RaiseComplaintListCallback implements ResultCallback {

    public final RaiseComplaintScreen screen;

    public RaiseComplaintListCallback(RaiseComplaintScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String result) {
        // Clearing before parsing means every failure path below leaves an empty list rather than
        // stale entries.
        screen.complaintTypeList.clear();
        try {
            if (result != null && !result.isEmpty()) {
                Log.e(RaiseComplaintScreen.logTag + "onSuccessResponse: ", result);
                if (ResponseParser.isSuccessResponse(result)) {
                    screen.complaintTypeList.addAll(ResponseParser.parseServiceIssues(result));
                } else {
                    // A failure reply shows the generic Error_Occurred text; the parsed message
                    // goes only to the log, and a null message shows nothing.
                    String error = ResponseParser.parseErrorMessage(result);
                    if (error != null) {
                        Log.e(RaiseComplaintScreen.logTag, "onSuccess: " + error);
                        AppUtils.showStatusDialog(screen.context, screen.context.getResources().getString(R.string.Error), screen.context.getResources().getString(R.string.Error_Occurred), 0);
                    }
                }
            } else {
                // Null or empty body: the no_data message is shown.
                Log.e(RaiseComplaintScreen.logTag, "onSuccess: null response");
                AppUtils.showStatusDialog(screen.context, screen.context.getResources().getString(R.string.Error), screen.getResources().getString(R.string.no_data), 0);
            }
        } catch (Exception ex) {
            // Any exception while parsing ends in the something_wrong dialog.
            ex.printStackTrace();
            AppUtils.showStatusDialog(screen.context, screen.context.getResources().getString(R.string.Error), screen.getResources().getString(R.string.something_wrong), 0);
        }
    }

    @Override
    public void onError(String warning) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", warning, RaiseComplaintScreen.logTag);
        // A null warning is logged, but no dialog is shown.
        if (warning != null) {
            UiHelpers.showMessageWithResource(screen.context, R.string.Error, screen.context, warning, 0);
        }
    }
}
