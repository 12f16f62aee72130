/*
 * Callback with a single no-argument onComplete method.
 */
package e.a.a.callback;

public interface CompletionCallback {
    void onComplete();
}
