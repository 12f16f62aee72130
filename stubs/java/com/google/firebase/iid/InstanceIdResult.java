package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's result (Google's push service is not rebuilt): the
 * installation's id and its push token.
 */
public interface InstanceIdResult {
    String getId();

    String getToken();
}
