package core.app.main.listeners;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;

import app.config.ApiConfig;
import app.core.net.body.ServiceIssue;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.R;
import in.lorvitor.app.activity.RaiseComplaintScreen;

/**
 * Checks the four fields in order (complaint type, issue, transaction id, comment; the first
 * empty one gets its error), then posts the complaint to the complain-raise endpoint. The reply
 * is shown in the screen's status dialog, whose button closes the screen with the message.
 */
public final class RaiseComplaintSubmitListener implements View.OnClickListener {
    public static final String COMPLAIN_RAISE_URL = ApiConfig.BACKEND + "Complain/complain-raise";
    public final RaiseComplaintScreen activity;

    public RaiseComplaintSubmitListener(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String type = RaiseComplaintScreen.complaintTypeField.getText().toString().trim();
        String issue = RaiseComplaintScreen.issueTypeField.getText().toString().trim();
        String transactionId = activity.transactionIdField.getText().toString().trim();
        String comment = activity.commentField.getText().toString().trim();
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(RaiseComplaintScreen.complaintType)) {
            activity.complaintTypeLayout.setError(activity.getString(R.string.Select_valid_Complaint_type));
            return;
        }
        activity.complaintTypeLayout.setError(null);
        if (TextUtils.isEmpty(issue) || TextUtils.isEmpty(RaiseComplaintScreen.issueType)) {
            activity.issueTypeLayout.setError(activity.getString(R.string.Select_valid_Issue_type));
            return;
        }
        activity.issueTypeLayout.setError(null);
        if (TextUtils.isEmpty(transactionId)) {
            activity.transactionIdLayout.setError(activity.getString(R.string.Enter_valid_Transaction_Id));
            return;
        }
        activity.transactionIdLayout.setError(null);
        if (TextUtils.isEmpty(comment)) {
            activity.commentLayout.setError(activity.getString(R.string.Comments_are_mandatory));
            return;
        }
        activity.commentLayout.setError(null);

        String serviceId = "0";
        for (ServiceIssue serviceIssue : activity.complaintTypeList) {
            if (RaiseComplaintScreen.issueType.equals(serviceIssue.issueId) && serviceIssue.serviceId != null) {
                serviceId = serviceIssue.serviceId;
                break;
            }
        }
        String body = "";
        try {
            JSONObject complainType = new JSONObject()
                    .put("complain_type_id", RaiseComplaintScreen.complaintType)
                    .put("is_service", RaiseComplaintScreen.isService);
            JSONObject issueType = new JSONObject().put("issue_id", RaiseComplaintScreen.issueType);
            body = new JSONObject().put("complain_type", complainType).put("issue_type", issueType)
                    .put("service_id", serviceId).put("transaction_id", transactionId).put("comments", comment)
                    .put("bbps_complaint_id", "").put("bbps_response_reason", "").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(RaiseComplaintScreen.logTag, "mRequestBody: " + body);

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.finishWithResult(activity.getString(R.string.no_internet), false);
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(activity, 0);
        progressDialog.setMessage(activity.getString(R.string.Your_Request_is_under_process));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new PrefsManager(activity);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.post(activity, COMPLAIN_RAISE_URL, 1, body, new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                Log.e(RaiseComplaintScreen.logTag, "onResponse: " + response);
                if (response != null && ResponseParser.isSuccessResponse(response)) {
                    String message = ResponseParser.parseActionDataString(response);
                    try {
                        JSONObject data = new JSONObject(message);
                        message = data.optString("message", message);
                    } catch (Exception ignored) {
                    }
                    RaiseComplaintScreen.showStatusDialog(activity, activity, activity.getString(R.string.raise_complaint), message, 1, message);
                } else {
                    String error = response == null ? null : ResponseParser.parseErrorMessage(response);
                    if (error == null) {
                        error = activity.getString(R.string.something_wrong);
                    }
                    RaiseComplaintScreen.showStatusDialog(activity, activity, activity.getString(R.string.Error), error, 0, error);
                }
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                String error = message != null ? message : activity.getString(R.string.something_wrong);
                RaiseComplaintScreen.showStatusDialog(activity, activity, activity.getString(R.string.Error), error, 0, error);
            }
        });
    }
}
