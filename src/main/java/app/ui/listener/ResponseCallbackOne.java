package app.ui.listener;

import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.SplashScreen;

/**
 * Caches a successful user service access answer in AppCacheData under service ID 30.
 */
public class ResponseCallbackOne implements ResultCallback {
    public final SplashScreen screen;
    public final int serviceId;

    public ResponseCallbackOne(SplashScreen screen) {
        this(screen, 30);
    }

    ResponseCallbackOne(SplashScreen screen, int serviceId) {
        this.screen = screen;
        this.serviceId = serviceId;
    }

    @Override
    public void onSuccess(String response) {
        if (ResponseParser.isSuccessResponse(response)) {
            screen.storage.saveCacheData(serviceId, response);
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, screen.tag);
    }
}
