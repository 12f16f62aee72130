package app.ui.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.response.ResultCallback;
import in.lorvitor.app.activity.DashboardScreen;

/**
 * The old dashboard's FCM token step: once Firebase gives the token it is sent to FCM_UPDATE_URL
 * with the app version (as FcmTokenCompleteListener does for the new dashboard).
 */
public class InstanceIdSuccessListener implements OnCompleteListener<InstanceIdResult> {
    public final DashboardScreen activity;

    public InstanceIdSuccessListener(DashboardScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            Log.w(DashboardScreen.TAG, "getInstanceId failed", task.getException());
            return;
        }
        String token = task.getResult().getToken();
        try {
            new PrefsManager(activity);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            String url = ApiConfig.FCM_UPDATE_URL + "?FCMId=" + token + "&Version=" + 36;
            ApiClient.sendRequest(activity, url, 0, "", new HashMap<>(), headers, new ResultCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e(DashboardScreen.TAG, "FCM update: " + result);
                }

                @Override
                public void onError(String message) {
                    Log.e(DashboardScreen.TAG, "FCM update failed: " + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
