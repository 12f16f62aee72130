package app.dmt.transfer.ui;

import androidx.core.content.ContextCompat;

import in.lorvitor.app.dmt.R;

/** Puts the OTP field's normal background back after the error flash. */
public class OtpErrorResetTask implements Runnable {
    public final OtpResponseHandler handler;

    public OtpErrorResetTask(OtpResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        VerifyMobileDialog dialog = handler.verifyFragment;
        dialog.otpInput.setBackground(ContextCompat.getDrawable(dialog.context, R.drawable.edt_bg_rounded_rect));
    }
}
