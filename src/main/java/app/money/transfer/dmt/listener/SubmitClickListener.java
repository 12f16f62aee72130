package app.money.transfer.dmt.listener;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.transaction.ApiClient;
import app.transaction.PrefsManager;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;
import app.ui.UiHelpers;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Checks the four fields in order and raises the complaint (complain-raise); the screen closes
 * with the server's message.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final RaiseComplaintScreen activity;

    public SubmitClickListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UiHelpers.isTrimmedEmpty(RaiseComplaintScreen.complaintTypeInput)) {
            activity.complaintTypeLayout.setError(activity.getString(R.string.Select_valid_Complaint_type));
            return;
        }
        activity.complaintTypeLayout.setError(null);
        if (UiHelpers.isTrimmedEmpty(RaiseComplaintScreen.issueTypeInput)) {
            activity.issueTypeLayout.setError(activity.getString(R.string.Select_valid_Issue_type));
            return;
        }
        activity.issueTypeLayout.setError(null);
        if (UiHelpers.isTrimmedEmpty(activity.transactionIdInput)) {
            activity.transactionIdLayout.setError(activity.getString(R.string.Enter_valid_Transaction_Id));
            return;
        }
        activity.transactionIdLayout.setError(null);
        if (UiHelpers.isTrimmedEmpty(activity.commentInput)) {
            activity.commentLayout.setError(activity.getString(R.string.Comments_are_mandatory));
            return;
        }
        activity.commentLayout.setError(null);
        final ProgressDialog progressDialog = new ProgressDialog(activity.context);
        progressDialog.setMessage(activity.getString(R.string.Your_Request_is_under_process));
        progressDialog.show();
        try {
            new PrefsManager(activity.context);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            JSONObject body = new JSONObject()
                    .put("complain_type", new JSONObject().put("complain_type_id", RaiseComplaintScreen.complaintType).put("is_service", RaiseComplaintScreen.isService))
                    .put("issue_type", new JSONObject().put("issue_id", RaiseComplaintScreen.selectedIssueType))
                    .put("transaction_id", activity.transactionIdInput.getText().toString().trim())
                    .put("comments", activity.commentInput.getText().toString().trim());
            String url = "https://api.service.example/api/Complain/complain-raise";
            Log.e(RaiseComplaintScreen.tag, "mURL: " + url);
            ApiClient.sendRequest(activity.context, url, 1, body.toString(), new HashMap<String, String>(), headers, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    progressDialog.dismiss();
                    if (ResponseParser.isSuccess(response)) {
                        String message = ResponseParser.getMessage(response);
                        activity.finishWithMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.Your_Request_is_under_process) : message, true);
                    } else {
                        String error = ResponseParser.getErrorMessage(response);
                        activity.finishWithMessage(error != null ? error : activity.getString(R.string.something_wrong), false);
                    }
                }

                @Override
                public void onError(String error) {
                    progressDialog.dismiss();
                    activity.finishWithMessage(error, false);
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            activity.finishWithMessage(activity.getString(R.string.something_wrong), false);
        }
    }
}
