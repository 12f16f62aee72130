/*
 * Receives the result of a complaint submission for RaiseComplaintActivity, and both paths first
 * dismiss the progress dialog. For a non-empty reply that ResponseUtils reports as successful, the
 * data's "action_data" string goes to finishWithMessage with true. A reported failure passes its
 * message with false. An empty or null reply shows an error alert instead, and any exception while
 * parsing finishes with the something_wrong text.
 */
package app.aeps.activity.listener;

import android.app.ProgressDialog;
import android.util.Log;

import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;
import app.ui.UiHelpers;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import org.json.JSONObject;

public class ComplaintSubmitCallback implements ResultCallback {
    public final ProgressDialog progressDialog;
    public final RaiseComplaintActivity activity;
    public ComplaintSubmitCallback(RaiseComplaintActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String result) {
        // Dismissed before the reply is examined, so the dialog closes even when the reply is
        // empty or parsing throws.
        progressDialog.dismiss();
        try {
            if (result != null && !result.equalsIgnoreCase("")) {
                Log.e("onSuccessResponse: ", result);
                if (ResponseUtils.isSuccess(result)) {
                    String _actionData = ResponseUtils.getData(result);
                    String actionData = new JSONObject(_actionData).getString("action_data");
                    activity.finishWithMessage(actionData, true);
                } else {
                    String actionError = ResponseUtils.getMessage(result);
                    // A failed reply whose message is null only dismisses the dialog; the screen
                    // stays open with nothing shown.
                    if (actionError != null) {
                        Log.e(RaiseComplaintActivity.logTag, "onSuccess: " + actionError);
                        activity.finishWithMessage(actionError, false);
                    }
                }
            } else {
                Log.e(RaiseComplaintActivity.logTag, "onSuccess: null response");
                AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error), activity.context.getResources().getString(R.string.Null_response), "error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.finishWithMessage(activity.getResources().getString(R.string.something_wrong), false);
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, RaiseComplaintActivity.logTag);
        progressDialog.dismiss();
        // Same rule on the error path: a null error is logged and the dialog dismissed, but the
        // activity is not finished.
        if (error != null) activity.finishWithMessage(error, false);
    }
}
