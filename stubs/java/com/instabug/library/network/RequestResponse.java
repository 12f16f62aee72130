package com.instabug.library.network;

/**
 * Stand-in for the bug-reporting SDK's network response, which is not served: the app's UiHelpers
 * reads its status code.
 */
public class RequestResponse {
    public int responseCode;

    public int getResponseCode() {
        return responseCode;
    }
}
