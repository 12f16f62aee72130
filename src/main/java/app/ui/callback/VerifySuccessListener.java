/*
 * Single callback that OtpResponseHandler calls after a successful verification response.
 */
package app.ui.callback;

public interface VerifySuccessListener {
    void onVerified();
}
