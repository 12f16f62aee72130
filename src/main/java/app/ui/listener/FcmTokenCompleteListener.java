/*
 * Handles the Firebase instance-ID token result for DashboardNewActivity and reports the token to
 * the server. On success it builds a URL carrying the token and a fixed version as query
 * parameters, adds a bearer header taken from the stored user token, and sends the request through
 * ApiClient, with DashboardNewCallback handling the reply.
 */
package app.ui.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import app.config.ApiConfig;

import app.network.ApiClient;
import app.response.PrefsManager;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.DashboardNewActivity;

import java.util.HashMap;

public class FcmTokenCompleteListener implements OnCompleteListener<InstanceIdResult> {
    private final DashboardNewActivity activity;

    public FcmTokenCompleteListener(DashboardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed task is logged with its exception, and no request is sent.
        if (!task.isSuccessful()) {
            Log.w(DashboardNewActivity.TAG, "getInstanceId failed", task.getException());
            return;
        }
        // Get new Instance ID token
        String token = task.getResult().getToken();
        UiHelpers.logErrorConcat3("onComplete: ", token, DashboardNewActivity.TAG);

        final DashboardNewActivity act = this.activity;
        try {
            HashMap<String, String> params100 = new HashMap<String, String>();
            // Constructed with the app context before the static getUserToken call below reads the
            // stored user token.
            new PrefsManager(act.appContext);
            HashMap<String, String> headerValue100 = new HashMap<String, String>();
            headerValue100.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            String FCMId = token;
            String version = Integer.toString(36);
            // For example, token abc with the fixed 36 gives FCM_UPDATE_URL?FCMId=abc&Version=36.
            String mUrl100 = ApiConfig.FCM_UPDATE_URL + "?FCMId=" + FCMId + "&Version=" + version;
            Log.e(DashboardNewActivity.TAG, "mURL: " + mUrl100);
            ApiClient.sendRequest(act.appContext, mUrl100, 0, "", params100, headerValue100, new DashboardNewCallback(act));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is logged even when building or sending the request threw, because the catch above
        // only prints the stack trace.
        Log.d(DashboardNewActivity.TAG, "FCM Updated");
    }
}
