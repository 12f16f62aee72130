/*
 * Updates a VerifyMobileDialog after its OTP check returns, working directly on the dialog's
 * public progress bar, button, input, context and listener. Both callbacks first hide the progress
 * bar and restore the Verify label. A successful response notifies the listener and dismisses the
 * dialog. An error shakes the OTP field, gives it the error background and, after 400 ms, posts an
 * OtpErrorResetTask built with this handler.
 */
package app.dmt.transfer.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.transaction.ResponseListener;
import app.transaction.ResponseParser;

import in.lorvitor.app.dmt.R;

public class OtpResponseHandler implements ResponseListener {
    public final VerifyMobileDialog verifyFragment;

    public OtpResponseHandler(VerifyMobileDialog fragment) {
        this.verifyFragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("onSuccessResponse: ", response);
            verifyFragment.progressBar.setVisibility(View.GONE);
            verifyFragment.verifyButton.setText(verifyFragment.context.getResources().getString(R.string.Verify));
            // A response that fails ResponseParser.isSuccess leaves the dialog open with no
            // further feedback.
            if (ResponseParser.isSuccess(response)) {
                verifyFragment.listener.onVerified();
                verifyFragment.dismiss();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
        Log.e(VerifyMobileDialog.TAG, "onErrorResponse: " + response);
        verifyFragment.progressBar.setVisibility(View.GONE);
        verifyFragment.verifyButton.setText(verifyFragment.context.getResources().getString(R.string.Verify));
        Animation shake = AnimationUtils.loadAnimation(verifyFragment.getContext(), R.anim.shake);
        verifyFragment.otpInput.startAnimation(shake);
        verifyFragment.otpInput.setBackground(androidx.core.content.ContextCompat.getDrawable(verifyFragment.context, R.drawable.edt_bg_rounded_rect_error));
        // Handler() binds to the calling thread's Looper, so onError must run on a thread that has
        // one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new OtpErrorResetTask(this), 400);
    }
}
