package app.ui.listener;

import android.app.ProgressDialog;

import app.core.net.body.OttPlanDetail;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.OTTPlanActivity;

import java.util.ArrayList;

/**
 * Answer to the plan-details request of OTTPlanActivity: closes the progress dialog, keeps the
 * details on the activity and shows the server's message.
 */
public class OttPlanRequestCallback implements ResultCallback {
    public final OTTPlanActivity activity;
    public final ProgressDialog progressDialog;

    public OttPlanRequestCallback(OTTPlanActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String response) {
        progressDialog.dismiss();
        if (ResponseParser.isSuccessResponse(response)) {
            ArrayList<OttPlanDetail> details = ResponseParser.parseTransactions3(response);
            activity.planDetails = details != null ? details : new ArrayList<>();
            String message = activity.planDetails.isEmpty() ? "" : activity.planDetails.get(0).message;
            AppUtils.showStatusDialog(activity, activity.getString(R.string.OTT_Plan), message, 1);
        } else {
            String error = ResponseParser.parseErrorMessage(response);
            AppUtils.showStatusDialog(activity, activity.getString(R.string.error),
                    error != null ? error : activity.getString(R.string.something_wrong), 0);
        }
    }

    @Override
    public void onError(String error) {
        progressDialog.dismiss();
        AppUtils.showStatusDialog(activity, activity.getString(R.string.error), error, 0);
    }
}
