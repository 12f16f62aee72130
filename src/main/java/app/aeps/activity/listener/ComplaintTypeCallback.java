/*
 * Fills the activity's complaintTypes list from a complaint-type server reply, or shows an error
 * alert through AlertUtils. onSuccess clears the list first, then checks the success flag,
 * extracts the data, reads "action_data" and builds one ComplaintDetail per entry from six fields.
 * A failure at any stage ends in an alert and leaves the list holding only what was added before
 * it. onError logs the error text and alerts with it when present.
 */
package app.aeps.activity.listener;

import android.util.Log;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.model.ComplaintDetail;
import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;
import app.ui.UiHelpers;

public class ComplaintTypeCallback implements ResultCallback {

    public final RaiseComplaintActivity activity;

    public ComplaintTypeCallback(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Cleared before any check, so an empty, failed or unparseable reply also leaves the list
        // empty.
        activity.complaintTypes.clear();
        try {
            // An empty reply is treated like a null one and reported as "no data".
            if (response == null || response.equalsIgnoreCase("")) {
                Log.e(RaiseComplaintActivity.logTag, "onSuccess: null response");
                AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error_Occurred), activity.context.getResources().getString(R.string.no_data), "error");
                return;
            }

            Log.e(RaiseComplaintActivity.logTag + "onSuccessResponse: ", response);
            // On a server-side failure an alert appears only if error text can be extracted;
            // otherwise the method returns with the list empty and no alert.
            if (!ResponseUtils.isSuccess(response)) {
                String resp = ResponseUtils.extractError(response);
                if (resp != null) {
                    Log.e(RaiseComplaintActivity.logTag, "onSuccess: " + resp);
                    AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error_Occurred), resp, "error");
                }
                return;
            }

            String resp = ResponseUtils.extractData(response);
            JSONObject object = new JSONObject(resp);
            JSONArray jsonArray = object.getJSONArray("action_data");
            // An empty array is reported as No Data Found instead of silently leaving the list
            // empty.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each value goes through String.valueOf, so a numeric id such as 7
                        // becomes "7". JSONObject.get throws JSONException for a missing key,
                        // which sends that entry to the catch below.
                        ComplaintDetail complaintDetail = new ComplaintDetail(String.valueOf(jsonObject.get("complain_type_id") != null ? jsonObject.get("complain_type_id") : ""), String.valueOf(jsonObject.get("complain_type_name") != null ? jsonObject.get("complain_type_name") : ""), String.valueOf(jsonObject.get("issue_id") != null ? jsonObject.get("issue_id") : ""), String.valueOf(jsonObject.get("issue_name") != null ? jsonObject.get("issue_name") : ""), String.valueOf(jsonObject.get("service_id") != null ? jsonObject.get("service_id") : ""), String.valueOf(jsonObject.get("service_name") != null ? jsonObject.get("service_name") : ""));
                        activity.complaintTypes.add(complaintDetail);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AlertUtils.showAlert(activity.context, "",  activity.getResources().getString(R.string.something_wrong), "error");
                    }
                }
            } else {
                Log.e(RaiseComplaintActivity.logTag, "onSuccess: null Array");
                AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error), activity.context.getResources().getString(R.string.No_Data_Found), "error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error_Occurred), activity.getResources().getString(R.string.something_wrong), "error");
        }
    }

    @Override
    public void onError(String response) {
        // Logged before the null check, so a null error is still logged.
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, RaiseComplaintActivity.logTag);
        // A null error shows no alert.
        if (response != null) {
            String message = response;
            AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error), message, "error");
        }
    }
}
