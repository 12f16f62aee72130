package app.receipt;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import in.lorvitor.app.ui.PinView;

/**
 * Error colouring of an OTP entry: the OTP boxes of screen turn red for a moment, then
 * LineColorResetRunnable puts them back to white.
 */
public class ColorScreen {

    /** The OTP views being coloured. */
    public static class Screen {
        public PinView otpView;

        public Screen(PinView otpView) {
            this.otpView = otpView;
        }
    }

    public final Screen screen;

    public ColorScreen(PinView otpView) {
        this.screen = new Screen(otpView);
    }

    public void showError() {
        screen.otpView.setLineColor(Color.RED);
        new Handler(Looper.getMainLooper()).postDelayed(new LineColorResetRunnable(this), 1000);
    }
}
