/*
 * Handles the reply to a complaint submission. It dismisses the progress dialog the caller passed
 * in, then reports the outcome through `activity.showResultDialog`. The success flag is true only
 * when the reply succeeds and its data holds an `action_data` string. Failure text comes from the
 * reply's message, the error string or the something_wrong resource; a null or empty reply gets a
 * plain alert instead.
 */
package app.landelix.listener;

import android.app.ProgressDialog;
import android.util.Log;

import in.lorvitor.app.landelix.R;
import in.lorvitor.app.landelix.activity.RaiseComplaintActivity;

import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;

import org.json.JSONObject;

import app.ui.UiHelpers;

public class ComplaintSubmitHandler implements ResultCallback {

    private final RaiseComplaintActivity activity;
    private final ProgressDialog progressDialog;

    public ComplaintSubmitHandler(RaiseComplaintActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String response) {
        // The dialog is dismissed before any parsing, so an exception below still leaves it
        // closed.
        progressDialog.dismiss();
        try {
            if (response != null && !response.equalsIgnoreCase("")) {
                Log.e("onSuccessResponse: ", response);
                if (ResponseUtils.isSuccess(response)) {
                    String data = ResponseUtils.getData(response);
                    JSONObject obj = new JSONObject(data);
                    // `action_data` is read as a string and becomes the text of the success
                    // dialog.
                    String action_data = obj.getString("action_data");
                    activity.showResultDialog(action_data, true);
                } else {
                    String message = ResponseUtils.getMessage(response);
                    // Without a readable message, nothing is shown once the dialog closes.
                    if (message != null) {
                        Log.e(RaiseComplaintActivity.TAG, "onSuccess: " + message);
                        activity.showResultDialog(message, false);
                    }
                }
            } else {
                Log.e(RaiseComplaintActivity.TAG, "onSuccess: null response");
                AlertUtils.showAlert(activity.context, activity.getResources().getString(R.string.Error),
                        activity.getResources().getString(R.string.Null_response), "error");
            }
        } catch (Exception e) {
            // Parse failures are shown as a failed result carrying the generic text.
            e.printStackTrace();
            activity.showResultDialog(activity.getResources().getString(R.string.something_wrong), false);
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, RaiseComplaintActivity.TAG);
        progressDialog.dismiss();
        if (error != null) {
            activity.showResultDialog(error, false);
        }
    }
}
