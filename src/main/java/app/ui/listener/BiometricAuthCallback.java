package app.ui.listener;

import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import app.response.PrefsManager;

import in.lorvitor.app.activity.VerifyPinScreen;

/**
 * Fingerprint result on the PIN screen. A recognised fingerprint stands for the saved login PIN:
 * the PIN is put into the field, whose watcher sends the verification at 6 digits.
 * The prompt calls back on its executor thread, so the screen is touched on the UI thread.
 */
public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final VerifyPinScreen screen;

    public BiometricAuthCallback(VerifyPinScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        screen.runOnUiThread(() -> {
            new PrefsManager(screen);
            int pin = PrefsManager.prefs.getInt("user_pin", -1);
            if (pin >= 0) {
                screen.pinField.setText(String.format(java.util.Locale.US, "%06d", pin));
            }
        });
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        screen.runOnUiThread(() -> {
            if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errorCode != BiometricPrompt.ERROR_USER_CANCELED) {
                Toast.makeText(screen, errString, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
