package app.ui.listener;

import app.db.LocalStore;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.LoginScreen;

/**
 * Caches a successful MATM access answer in AppCacheData under service ID 31, as
 * LoginServiceCacheCallback does for the services answer under 30.
 */
public class MatmAccessCallback implements ResultCallback {
    public final LoginScreen screen;

    public MatmAccessCallback(LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (ResponseParser.isSuccessResponse(response)) {
                new LocalStore(screen.context).saveCacheData(31, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", response, screen.tag);
    }
}
