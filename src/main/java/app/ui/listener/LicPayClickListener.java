package app.ui.listener;

import android.view.View;

import com.google.gson.Gson;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.LicPolicyDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Pay on the LIC policy screen: sends the fetched bill with the policy number, mobile, mode and
 * the agent's location, and shows the outcome in the screen's status dialog.
 */
public class LicPayClickListener implements View.OnClickListener {
    public final LicPolicyDetailsActivity activity;

    public LicPayClickListener(LicPolicyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            LicPolicyDetailsActivity.showStatusDialog(activity, activity.getString(R.string.no_internet),
                    activity.getString(R.string.Please_check_your_internet_settings));
            return;
        }
        String body;
        try {
            JSONObject json = new JSONObject();
            json.put("canumber", activity.canNumber);
            json.put("mobile", activity.mobile);
            json.put("mode", activity.mode);
            json.put("amount", activity.policyDetail != null ? activity.policyDetail.amount : "");
            json.put("latitude", activity.latitude);
            json.put("longitude", activity.longitude);
            if (activity.premiumDetail != null) {
                json.put("bill_fetch", new JSONObject(new Gson().toJson(activity.premiumDetail)));
            }
            body = json.toString();
        } catch (JSONException e) {
            body = "{}";
        }
        new PrefsManager(activity);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        activity.payButton.setEnabled(false);
        ApiClient.sendRequest(activity, ApiConfig.LIC_PAY_URL, 1, body, new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                activity.payButton.setEnabled(true);
                if (ResponseParser.isSuccessResponse(response)) {
                    LicPolicyDetailsActivity.showStatusDialog(activity, activity.getString(R.string.Success),
                            ResponseParser.parseActionString(response));
                } else {
                    String error = ResponseParser.parseErrorMessage(response);
                    LicPolicyDetailsActivity.showStatusDialog(activity, activity.getString(R.string.error),
                            error != null ? error : activity.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onError(String error) {
                activity.payButton.setEnabled(true);
                LicPolicyDetailsActivity.showStatusDialog(activity, activity.getString(R.string.error), error);
            }
        });
    }
}
