package app.receipt;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Locale;

/**
 * Shows the seconds left before a new OTP may be asked for; at the end the resend row appears.
 */
public class OtpCountDownTimer extends CountDownTimer {
    public final OtpBottomSheetFragment fragment;

    public OtpCountDownTimer(OtpBottomSheetFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        fragment.timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        fragment.timerText.setText("");
        fragment.resendOtpLayout.setVisibility(View.VISIBLE);
    }
}
