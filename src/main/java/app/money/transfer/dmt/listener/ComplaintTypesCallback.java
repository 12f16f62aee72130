package app.money.transfer.dmt.listener;

import android.text.TextUtils;
import android.util.Log;

import app.feature.payment.aeps.model.ComplaintTypeItem;
import app.transaction.AppUtils;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.RaiseComplaintScreen;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * complain-type-get: action_data[]{complain_type_id, complain_type_name, is_service}. The type
 * passed by the caller is written into the field, and the transaction id too.
 */
public class ComplaintTypesCallback implements ResponseListener {
    public final RaiseComplaintScreen activity;

    public ComplaintTypesCallback(RaiseComplaintScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.complaintItems.clear();
        try {
            if (!ResponseParser.isSuccess(response)) {
                String error = ResponseParser.getErrorMessage(response);
                if (error != null) AppUtils.showStatusDialog(activity.context, activity.getString(R.string.Error_Occurred), error, 0);
                return;
            }
            JSONArray list = new JSONObject(response).getJSONObject("service_response_data").getJSONArray("action_data");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                activity.complaintItems.add(new ComplaintTypeItem(o.optString("complain_type_name"), o.optString("complain_type_id"), o.optBoolean("is_service", false)));
            }
            if (!TextUtils.isEmpty(RaiseComplaintScreen.complaintType)) {
                for (ComplaintTypeItem item : activity.complaintItems) {
                    if (item.type.equals(RaiseComplaintScreen.complaintType) && item.serviceFlag.equals(RaiseComplaintScreen.isService)) {
                        RaiseComplaintScreen.complaintTypeInput.setText(item.name);
                    }
                }
            }
            if (!TextUtils.isEmpty(activity.transactionId)) activity.transactionIdInput.setText(activity.transactionId);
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
