package app.ui.listener;

import android.content.Intent;

import app.response.PrefsManager;

import in.lorvitor.app.activity.LoginScreen;
import in.lorvitor.app.activity.SplashScreen;
import in.lorvitor.app.activity.VerifyPinScreen;

/**
 * Leaves the splash screen: to the PIN screen when a PIN is saved, else to the login screen.
 */
public class SplashNavigateDelayTask implements Runnable {
    public final SplashScreen screen;

    public SplashNavigateDelayTask(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        new PrefsManager(screen);
        boolean pinSaved = PrefsManager.prefs.getBoolean("user_pin_saved", false);
        Class<?> next = pinSaved ? VerifyPinScreen.class : LoginScreen.class;
        screen.startActivity(new Intent(screen, next));
        screen.finish();
    }
}
