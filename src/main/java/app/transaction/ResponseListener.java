/*
 * Callback pair that receives the raw response string on success or on error.
 */
package app.transaction;

public interface ResponseListener {
    void onSuccess(String response);

    void onError(String response);
}
