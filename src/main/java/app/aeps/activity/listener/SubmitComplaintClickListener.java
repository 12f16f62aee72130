/*
 * Validates the raise-complaint form and posts it to the complaint API. A click first disables the
 * submit button for 400 ms, then checks complaint type, issue type, transaction id and comments in
 * that order, marking only the first empty field. For a valid form it moves the static
 * complaintType into issueType or transactionType according to isService, builds a nested JSON
 * body and sends it through ApiClient with a ComplaintSubmitCallback that receives the progress
 * dialog. Without a network, or on an error inside the request block, the dialog is dismissed and
 * the activity finishes with a message.
 */
package app.aeps.activity.listener;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import java.util.HashMap;

import org.json.JSONObject;

import app.aeps.util.AlertUtils;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.ui.UiHelpers;

public final class SubmitComplaintClickListener implements View.OnClickListener {
    public final RaiseComplaintActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isValid;
        // setButtonEnabled returns the button so the re-enable can be posted on it; the 400 ms
        // re-enable happens whether or not the form turns out valid.
        UiHelpers.setButtonEnabled(activity.submitButton, false).postDelayed(new EnableButtonRunnable(activity), 400L);
        String typeString = UiHelpers.getTrimmedTextNonNull(RaiseComplaintActivity.complaintTypeEdit);
        String issueString = UiHelpers.getTrimmedTextNonNull(RaiseComplaintActivity.issueTypeEdit);
        String transactionIdString = UiHelpers.getTrimmedTextNonNull(activity.transactionIdEdit);
        String commentsString = UiHelpers.getTrimmedTextNonNull(activity.commentEdit);
        // The checks are nested, so validation stops at the first empty field and later fields
        // keep whatever error they had. For example, with complaint type and comments both blank,
        // only the complaint-type layout shows an error.
        if (TextUtils.isEmpty(typeString)) {
            activity.complaintTypeLayout.setError(activity.context.getResources().getString(R.string.Select_valid_Complaint_type));
            isValid = false;
        } else {
            activity.complaintTypeLayout.setError(null);
            if (TextUtils.isEmpty(issueString)) {
                activity.issueTypeLayout.setError(activity.context.getResources().getString(R.string.Select_valid_Issue_type));
                isValid = false;
            } else {
                activity.issueTypeLayout.setError(null);
                if (TextUtils.isEmpty(transactionIdString)) {
                    activity.transactionIdLayout.setError(activity.context.getResources().getString(R.string.Enter_valid_Transaction_Id));
                    isValid = false;
                } else {
                    activity.transactionIdLayout.setError(null);
                    if (TextUtils.isEmpty(commentsString)) {
                        activity.commentLayout.setError(activity.context.getResources().getString(R.string.Comments_are_mandatory));
                        isValid = false;
                    } else {
                        activity.commentLayout.setError(null);
                        isValid = true;
                    }
                }
            }
        }
        if (isValid) {
            String bbpsId = "";
            String res = "";
            // isService picks which static receives complaintType and which is set to "0". For
            // example, isService true and complaintType "5" give transactionType "0" and issueType
            // "5".
            if (RaiseComplaintActivity.isService) {
                RaiseComplaintActivity.transactionType = "0";
                RaiseComplaintActivity.issueType = RaiseComplaintActivity.complaintType;
            } else {
                RaiseComplaintActivity.issueType = "0";
                RaiseComplaintActivity.transactionType = RaiseComplaintActivity.complaintType;
            }
            // These parses sit before the try below, so a non-numeric value throws out of onClick
            // with no progress dialog shown. With isService true, complainTypeId is always 0.
            int complainTypeId = Integer.parseInt(RaiseComplaintActivity.transactionType);
            boolean isService = RaiseComplaintActivity.isService;
            int issueId = Integer.parseInt(RaiseComplaintActivity.serviceType);
            int serviceId = Integer.parseInt(RaiseComplaintActivity.issueType);
            String transactionId = UiHelpers.getTrimmedTextInput(activity.transactionIdEdit);
            String comments = UiHelpers.getTrimmedTextInput(activity.commentEdit);

            // Shown before the request and handed to ComplaintSubmitCallback, so the callback
            // holds it once the request is sent.
            final ProgressDialog progressDialog = new ProgressDialog(activity.context, 0);
            progressDialog.setMessage(activity.context.getResources().getString(R.string.Your_Request_is_under_process));
            progressDialog.show();

            try {
                // The headers carry the activity's bearer token and encrypted credential;
                // requestParams stays empty.
                HashMap<String, String> headerParams = new HashMap<>();
                headerParams.put("Authorization", "Bearer " + activity.bearerToken);
                headerParams.put("x-data-enc-cred", activity.encryptedCred);
                HashMap<String, String> requestParams = new HashMap<>();
                // If building the body fails, res keeps its initial value and the request below is
                // still sent with it.
                try {
                    JSONObject obj1 = new JSONObject().put("complain_type_id", complainTypeId).put("is_service", isService);
                    JSONObject obj2 = new JSONObject().put("issue_id", issueId);
                    // The body nests two objects, e.g.
                    // {"complain_type":{"complain_type_id":0,"is_service":true},"issue_type":{"issue_id":3},"service_id":5,...},
                    // followed by the transaction id, comments and the two bbps fields.
                    res = new JSONObject().put("complain_type", obj1).put("issue_type", obj2).put("service_id", serviceId).put("transaction_id", transactionId).put("comments", comments).put("bbps_complaint_id", bbpsId).put("bbps_response_reason", res).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e(RaiseComplaintActivity.logTag, "mRequestBody: " + res);
                Log.e(RaiseComplaintActivity.logTag, "mURL: https://api.example/api/Complain/complain-raise");
                // Offline, no request is made: the dialog is closed and the activity finishes with
                // the no-internet message.
                if (NetworkUtils.isNetworkAvailable(activity.context)) {
                    ApiClient.post(activity.context, "https://api.example/api/Complain/complain-raise", 1, res, requestParams, headerParams, new ComplaintSubmitCallback(activity, progressDialog));
                } else {
                    progressDialog.dismiss();
                    activity.finishWithMessage(activity.getResources().getString(R.string.no_internet),false);
                }
            } catch (Exception e2) {
                progressDialog.dismiss();
                e2.printStackTrace();
                activity.finishWithMessage(activity.getResources().getString(R.string.something_wrong),false);
            }
            // Runs on every valid submit, including after finishWithMessage, and hides the
            // keyboard via the first child of the content view.
            AlertUtils.hideKeyboard((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        }
    }

    public SubmitComplaintClickListener(RaiseComplaintActivity raiseComplaintActivity) {
        this.activity = raiseComplaintActivity;
    }
}
