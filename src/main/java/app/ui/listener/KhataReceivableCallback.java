/*
 * Handles the server reply for the receivable new-entry screen. The activity's progress bar is
 * hidden on every reply. The reply then leads to a no-data dialog for a blank body, a success
 * dialog with the parsed action text, or an error dialog with the parsed or a generic message.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import app.transaction.AppUtils;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.KhataReceivableNewEntryActivity;

import live.mpay.R;

public class KhataReceivableCallback implements ResultCallback {

    public final KhataReceivableNewEntryActivity activity;

    public KhataReceivableCallback(KhataReceivableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Hidden first, so the spinner goes away even on the early return and on the exception
        // path.
        activity.progressBar.setVisibility(View.GONE);
        try {
            Log.e("onSuccessResponse: ", result);
            // A body of only whitespace counts as empty; for example, "  " leads to the no_data
            // dialog.
            if (result == null || result.trim().isEmpty()) {
                Log.e(KhataReceivableNewEntryActivity.TAG, "onSuccess: null response");
                AppUtils.showStatusDialog(activity, activity.getResources().getString(R.string.no_data), activity.getResources().getString(R.string.Try_Later_dot_dot), 0);
                return;
            }
            boolean successResponse = ResponseParser.isSuccessResponse(result);
            if (successResponse){
                String jsonResponse = ResponseParser.parseActionString(result);
                System.out.println("jsonResponse:" + jsonResponse);
                // The success dialog uses the activity's own static showStatusDialog with last
                // argument 1, while every error dialog here uses AppUtils with 0.
                KhataReceivableNewEntryActivity.showStatusDialog(activity, activity.getResources().getString(R.string.Success), jsonResponse, 1);
            } else {
                String errMsg = ResponseParser.parseErrorMessage(result);
                // When no error message can be parsed, no dialog appears.
                if(errMsg!=null) {
                    AppUtils.showStatusDialog(activity, activity.getResources().getString(R.string.Error), errMsg, 0);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showStatusDialog(activity, activity.getResources().getString(R.string.Error), activity.getResources().getString(R.string.something_wrong), 0);
        }
    }

    @Override
    public void onError(String result) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", result, KhataReceivableNewEntryActivity.TAG);
        // A null error result is only logged; the progress bar is hidden in both cases.
        if(result!=null) {
            AppUtils.showStatusDialog(activity, activity.getResources().getString(R.string.Error), result, 0);
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
