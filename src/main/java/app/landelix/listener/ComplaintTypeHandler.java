/*
 * Rebuilds `RaiseComplaintActivity.complaintTypes` from a complaint-type reply, turning each
 * `action_data` object into a `ComplaintTypeItem` with an id, a name and an `is_service` flag.
 * After parsing, it re-selects the type held in the activity's static `selectedComplaintTypeId`
 * and `selectedIsService` by writing its name into the static `complaintTypeView`. It then puts
 * `prefilledText` back into `prefilledField`. Because those fields are static, they outlive any
 * one activity instance, so a selection can be matched again when the list reloads. Failures are
 * shown as alerts through `AlertUtils`.
 */
package app.landelix.listener;

import android.text.TextUtils;
import android.util.Log;

import in.lorvitor.app.landelix.R;
import in.lorvitor.app.landelix.activity.RaiseComplaintActivity;

import app.aeps.model.ComplaintTypeItem;
import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.UiHelpers;

public class ComplaintTypeHandler implements ResultCallback {

    private final RaiseComplaintActivity activity;

    public ComplaintTypeHandler(RaiseComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Cleared up front, so a failed reply leaves no types to pick from.
        activity.complaintTypes.clear();
        try {
            if (response != null && !response.equalsIgnoreCase("")) {
                Log.e(RaiseComplaintActivity.TAG + "onSuccessResponse: ", response);
                if (ResponseUtils.isSuccess(response)) {
                    String data = ResponseUtils.getData(response);
                    JSONObject obj = new JSONObject(data);
                    JSONArray jsonArray = obj.getJSONArray("action_data");
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // The id and name fall back to "" when absent or null.
                                // `is_service` is false when absent or null, and `getBoolean`
                                // throws for a value it cannot read as a boolean, which sends the
                                // item to the catch below.
                                activity.complaintTypes.add(new ComplaintTypeItem(
                                        String.valueOf(!jsonObject.isNull("complain_type_id") ? jsonObject.get("complain_type_id") : ""),
                                        String.valueOf(!jsonObject.isNull("complain_type_name") ? jsonObject.get("complain_type_name") : ""),
                                        (!jsonObject.isNull("is_service") && jsonObject.getBoolean("is_service"))));
                            } catch (JSONException e) {
                                // A bad item raises an alert and is skipped; the remaining items
                                // still load and the selection is still restored.
                                e.printStackTrace();
                                AlertUtils.showAlert(activity.context, "", activity.getResources().getString(R.string.something_wrong), "error");
                            }
                        }
                        // Restore the previously selected complaint type
                        if (!TextUtils.isEmpty(RaiseComplaintActivity.selectedComplaintTypeId)) {
                            // A match needs both the id and the service flag to be equal. The loop
                            // does not stop at a match, so if several items match, the last one's
                            // name is shown.
                            for (int i = 0; i < activity.complaintTypes.size(); i++) {
                                ComplaintTypeItem type = activity.complaintTypes.get(i);
                                if (type.id.equals(RaiseComplaintActivity.selectedComplaintTypeId) && type.isService.equals(RaiseComplaintActivity.selectedIsService)) {
                                    RaiseComplaintActivity.complaintTypeView.setText(type.name);
                                    RaiseComplaintActivity.selectedIsService = type.isService;
                                }
                            }
                        }
                        // The prefilled text is put back only after the list is built and only
                        // when it is non-empty.
                        if (!TextUtils.isEmpty(activity.prefilledText)) {
                            activity.prefilledField.setText(activity.prefilledText);
                        }
                    } else {
                        Log.e(RaiseComplaintActivity.TAG, "onSuccess: null Array");
                        AlertUtils.showAlert(activity.context, "Error", "No Data Found", "error");
                    }
                } else {
                    // Failure replies without a readable message show nothing to the user.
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
            e.printStackTrace();
            AlertUtils.showAlert(activity.context, "Error Occurred", activity.getResources().getString(R.string.something_wrong), "error");
        }
    }

    @Override
    public void onError(String error) {
        // Null errors are logged but not shown.
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, RaiseComplaintActivity.TAG);
        if (error != null) {
            AlertUtils.showAlert(activity.context, "Error", error, "error");
        }
    }
}
