/*
 * Takes the motor insurance reply, reads a URL from it and loads that URL into the activity's
 * WebView. onSuccess parses the JSON with the activity's Gson into SimpleActionResponse; only
 * responseCode 200 loads a page, and any other code or exception (malformed JSON, an empty reply,
 * missing responseData) shows the same generic error dialog. onError shows the text it receives in
 * that dialog.
 */
package app.ui.listener;

import app.network.response.SimpleActionResponse;
import app.transaction.AppUtils;
import app.response.ResultCallback;

import in.lorvitor.app.activity.MotorInsuranceWebActivity;

import live.mpay.R;

public class MotorInsuranceResponseCallback implements ResultCallback {
    public final MotorInsuranceWebActivity activity;

    public MotorInsuranceResponseCallback(MotorInsuranceWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            SimpleActionResponse sarp = activity.gson.fromJson(response, SimpleActionResponse.class);

            if (sarp.responseCode == 200) {
                // The URL is kept on the activity as well as loaded.
                activity.url = sarp.responseData.url;
                activity.webView.loadUrl(activity.url);
            } else {
                AppUtils.showStatusDialog(activity, activity.getString(R.string.error),
                        activity.getString(R.string.something_went_wrong_try_later),
                        0);
            }
        } catch (Exception ex) {
            AppUtils.showStatusDialog(activity, activity.getString(R.string.error),
                    activity.getString(R.string.something_went_wrong_try_later),
                    0);
        }
    }

    @Override
    public void onError(String error) {
        AppUtils.showStatusDialog(activity, activity.getString(R.string.error),
                error, 0);
    }
}
