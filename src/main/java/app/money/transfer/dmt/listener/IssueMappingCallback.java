package app.money.transfer.dmt.listener;

import android.util.Log;

import app.feature.payment.aeps.model.IssueTypeItem;
import app.transaction.AppUtils;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

import org.json.JSONArray;
import org.json.JSONObject;

/** issue-complain-mapping-get: action_data[]{issue_id, issue_name, complain_type_id}. */
public class IssueMappingCallback implements ResponseListener {
    public final RaiseComplaintScreen activity;

    public IssueMappingCallback(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.issueItems.clear();
        try {
            if (!ResponseParser.isSuccess(response)) {
                String error = ResponseParser.getErrorMessage(response);
                if (error != null) AppUtils.showStatusDialog(activity.context, activity.getString(R.string.Error_Occurred), error, 0);
                return;
            }
            JSONArray list = new JSONObject(response).getJSONObject("service_response_data").getJSONArray("action_data");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                // A service complaint's issues are matched on the complaint type id too (filterIssueItems).
                IssueTypeItem item = new IssueTypeItem(o.optString("issue_name"), o.optString("complain_type_id"), o.optString("complain_type_id"));
                item.issueId = o.optString("issue_id");
                activity.issueItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showStatusDialog(activity.context, activity.getString(R.string.Error_Occurred), activity.getString(R.string.something_wrong), 0);
        }
    }

    @Override
    public void onError(String error) {
        Log.e(RaiseComplaintScreen.tag, "onErrorResponse: " + error);
        if (error != null) AppUtils.showStatusDialog(activity.context, activity.getString(R.string.Error), error, 0);
    }
}
