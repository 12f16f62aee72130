package app.dmt.transfer.ui;

import android.os.CountDownTimer;
import android.view.View;

/** Shows the seconds left and then the resend link. */
public class OtpCountdownTimer extends CountDownTimer {
    public final VerifyMobileDialog dialog;

    public OtpCountdownTimer(VerifyMobileDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (dialog.timerText != null) dialog.timerText.setText("00:" + String.format("%02d", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        if (dialog.timerText != null) dialog.timerText.setText("");
        if (dialog.resendLayout != null) dialog.resendLayout.setVisibility(View.VISIBLE);
    }
}
