/*
 * Callback with a string-carrying success method and an argument-less failure method.
 */
package e.a.a.callback;

public interface StringCallback {
    void onSuccess(String result);
    void onFailure();
}
