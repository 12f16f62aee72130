package app.base.core.listener;

import android.util.Log;

import java.util.ArrayList;

import app.agent.core.login.channel.Channel;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.activity.DashboardNewActivity;

/**
 * Reply of the dashboard's app-config request (BASE_URL + "app"). The channels it lists are kept
 * in DashboardNewActivity.cachedItems, where the AEPS status check looks them up. A failed or
 * unparsable reply leaves the cached list as it was.
 */
public class AppConfigResponseHandler implements ResultCallback {
    public static final String TAG = AppConfigResponseHandler.class.getSimpleName();
    public final android.app.Activity activity;

    public AppConfigResponseHandler(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Log.e(TAG, "onResponse: " + response);
        if (response == null || response.trim().isEmpty()) {
            return;
        }
        if (ResponseParser.isSuccessResponse(response)) {
            ArrayList<Channel> channels = ResponseParser.parseChannels(response.trim());
            if (channels != null) {
                DashboardNewActivity.cachedItems = channels;
            }
        } else {
            Log.e(TAG, "onResponse error: " + ResponseParser.parseErrorMessage(response));
        }
    }

    @Override
    public void onError(String message) {
        Log.e(TAG, "onErrorResponse: " + message);
    }
}
