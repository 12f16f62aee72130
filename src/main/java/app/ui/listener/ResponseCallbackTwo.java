package app.ui.listener;

import in.lorvitor.app.activity.SplashScreen;

/**
 * Caches a successful MATM access answer in AppCacheData under service ID 31.
 */
public class ResponseCallbackTwo extends ResponseCallbackOne {

    public ResponseCallbackTwo(SplashScreen screen) {
        super(screen, 31);
    }
}
