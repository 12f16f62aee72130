/*
 * Fills activity.issueMappings with the complaint types from the server for
 * RaiseComplaintActivity. For a successful non-empty reply, one ComplaintTypeItem is added for
 * each element of the data's "action_data" array. After that, a preset type is restored: an item
 * matching the static complaintType and isService has its name written into complaintTypeEdit, and
 * a stored transactionId is put back into its field. An empty array, a failed reply, an empty
 * reply or an exception each show an error alert.
 */
package app.aeps.activity.listener;

import android.text.TextUtils;
import android.util.Log;

import app.aeps.model.ComplaintTypeItem;
import app.aeps.util.AlertUtils;
import app.response.ResultCallback;
import app.aeps.util.ResponseUtils;
import app.ui.UiHelpers;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.RaiseComplaintActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintTypesCallback implements ResultCallback {
    public final RaiseComplaintActivity activity;
    public ComplaintTypesCallback(RaiseComplaintActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String result) {
        // Cleared before the reply is checked, so a failed or empty reply leaves the list empty
        // rather than holding items from an earlier load.
        activity.issueMappings.clear();
        try {
            if (result != null && !result.equalsIgnoreCase("")) {
                Log.e(RaiseComplaintActivity.logTag + "onSuccessResponse: ", result);
                if (ResponseUtils.isSuccess(result)) {
                    String _actionData = ResponseUtils.getData(result);
                    JSONArray actionData = new JSONObject(_actionData).getJSONArray("action_data");
                    if (actionData.length() != 0) {
                        for (int i = 0; i < actionData.length(); i++) {
                            // Each element is parsed in its own try, so a bad element shows an
                            // alert and is skipped while later ones are still added; three bad
                            // elements give three alerts.
                            try {
                                JSONObject obj = actionData.getJSONObject(i);

                                // The id goes through String.valueOf, so a numeric id 3 is stored
                                // as "3"; the equals check against complaintType below compares
                                // that string form.
                                ComplaintTypeItem complaintTypeItem = new ComplaintTypeItem(
                                        String.valueOf(obj.get("complain_type_id") != null ? obj.get("complain_type_id") : ""),
                                        String.valueOf(obj.get("complain_type_name") != null ? obj.get("complain_type_name") : ""),
                                        (obj.get("is_service") != null && obj.getBoolean("is_service")));
                                activity.issueMappings.add(complaintTypeItem);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                AlertUtils.showAlert(activity.context, "", activity.getResources().getString(R.string.something_wrong), "error");
                            }
                        }
                        if (!TextUtils.isEmpty(RaiseComplaintActivity.complaintType)) {
                            for (int i = 0; i < activity.issueMappings.size(); i++) {
                                // A match needs both the id and the isService flag to equal the
                                // stored values: with complaintType "3" and isService true, an
                                // item "3" whose isService is false is passed over. Every match
                                // writes the field, so with duplicates the last match wins.
                                if (activity.issueMappings.get(i).id.equals(RaiseComplaintActivity.complaintType) && activity.issueMappings.get(i).isService.equals(RaiseComplaintActivity.isService)) {
                                    RaiseComplaintActivity.complaintTypeEdit.setText(activity.issueMappings.get(i).name);
                                    RaiseComplaintActivity.isService = activity.issueMappings.get(i).isService;
                                }
                            }
                        }
                        // The transaction id carried by the activity is written only after the
                        // types have loaded, and only if it is non-empty.
                        if (!TextUtils.isEmpty(activity.transactionId)) activity.transactionIdEdit.setText(activity.transactionId);

                    } else {
                        Log.e(RaiseComplaintActivity.logTag, "onSuccess: null Array");
                        AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error), activity.context.getResources().getString(R.string.No_Data_Found), "error");
                    }
                } else {
                    String actionError = ResponseUtils.getMessage(result);
                    if (actionError != null) {
                        Log.e(RaiseComplaintActivity.logTag, "onSuccess: " + actionError);
                        AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error_Occurred), actionError, "error");
                    }
                }
            } else {
                Log.e(RaiseComplaintActivity.logTag, "onSuccess: null response");
                AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error_Occurred), activity.context.getResources().getString(R.string.no_data), "error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error_Occurred), activity.getResources().getString(R.string.something_wrong), "error");
        }
    }

    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, RaiseComplaintActivity.logTag);
        if (error != null) AlertUtils.showAlert(activity.context, activity.context.getResources().getString(R.string.Error), error, "error");
    }
}
