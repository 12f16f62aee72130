/*
 * Reports an operation's outcome as either result text on success or a message on failure.
 */
package app.response;

public interface ResultCallback {
	void onSuccess(String result);
	void onError(String message);
}
