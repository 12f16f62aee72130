package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.SplashScreen;

/**
 * Fades the splash logo in.
 */
public class SplashLogoDelayTask implements Runnable {
    public final SplashScreen screen;

    public SplashLogoDelayTask(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.logoView.setVisibility(View.VISIBLE);
        screen.logoView.startAnimation(screen.fadeInAnimation);
    }
}
