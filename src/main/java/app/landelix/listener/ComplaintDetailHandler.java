/*
 * Fills `RaiseComplaintActivity.complaintIssues` from a complaint-detail reply, turning each
 * `action_data` object into a `ComplaintDetail` of six strings. The list is cleared first, so it
 * holds only this reply's items and stays empty after a failed reply. An empty array, an
 * unsuccessful or empty reply, a parse error and a non-null `onError` are each reported through
 * `AlertUtils.showAlert`, and the screen stays open.
 */
package app.landelix.listener;

import android.util.Log;

import in.lorvitor.app.landelix.R;
import in.lorvitor.app.landelix.activity.RaiseComplaintActivity;

import app.aeps.model.ComplaintDetail;
import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.UiHelpers;

public class ComplaintDetailHandler implements ResultCallback {

    private final RaiseComplaintActivity activity;

    public ComplaintDetailHandler(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Cleared before any checks, so even a null or failed reply leaves the list empty.
        activity.complaintIssues.clear();

        try {
            // An empty string is treated like null and gets the "No Data Found" alert.
            if (response != null && !response.equalsIgnoreCase("")) {
                Log.e(RaiseComplaintActivity.TAG + "onSuccessResponse: ", response);

                if (ResponseUtils.isSuccess(response)) {
                    String data = ResponseUtils.getData(response);
                    JSONObject obj = new JSONObject(data);
                    JSONArray jsonArray = obj.getJSONArray("action_data");

                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                final JSONObject obj2 = jsonArray.getJSONObject(i);

                                // Each field becomes "" when it is absent or JSON null, and
                                // otherwise is turned into text with `String.valueOf`; for
                                // example, a numeric `issue_id` of 7 becomes "7".
                                activity.complaintIssues.add(new ComplaintDetail(
                                        obj2.isNull("complain_type_id") ? "" : String.valueOf(obj2.get("complain_type_id")),
                                        obj2.isNull("complain_type_name") ? "" : String.valueOf(obj2.get("complain_type_name")),
                                        obj2.isNull("issue_id") ? "" : String.valueOf(obj2.get("issue_id")),
                                        obj2.isNull("issue_name") ? "" : String.valueOf(obj2.get("issue_name")),
                                        obj2.isNull("service_id") ? "" : String.valueOf(obj2.get("service_id")),
                                        obj2.isNull("service_name") ? "" : String.valueOf(obj2.get("service_name"))
                                ));
                            } catch (JSONException e) {
                                // One bad item raises an alert and is skipped while later items
                                // are still added, so several bad items show several alerts.
                                e.printStackTrace();
                                AlertUtils.showAlert(activity.context, "", activity.getResources().getString(R.string.something_wrong), "error");
                            }
                        }
                    } else {
                        Log.e(RaiseComplaintActivity.TAG, "onSuccess: null Array");
                        AlertUtils.showAlert(activity.context, "Error", "No Data Found", "error");
                    }
                } else {
                    // A non-success reply alerts only when a message can be read; with no message,
                    // the only visible result is the empty list.
                    String message = ResponseUtils.getMessage(response);
                    if (message != null) {
                        Log.e(RaiseComplaintActivity.TAG, "onSuccess: " + message);
                        AlertUtils.showAlert(activity.context, "Error Occurred", message, "error");
                    }
                }
            } else {
                Log.e(RaiseComplaintActivity.TAG, "onSuccess: null response");
                AlertUtils.showAlert(activity.context, "Error Occurred", "Ohh... No Data Found.", "error");
            }
        } catch (Exception e) {
            // Reached when the data is not JSON or lacks the `action_data` array.
            e.printStackTrace();
            AlertUtils.showAlert(activity.context, "Error Occurred", activity.getResources().getString(R.string.something_wrong), "error");
        }
    }

    @Override
    public void onError(String error) {
        // The error is logged even when it is null; only a non-null error is shown to the user.
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, RaiseComplaintActivity.TAG);
        if (error != null) {
            AlertUtils.showAlert(activity.context, "Error", error, "error");
        }
    }
}
