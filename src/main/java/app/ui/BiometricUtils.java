package app.ui;

import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * Fingerprint checks for the PIN screen, through androidx BiometricManager.
 */
public class BiometricUtils {

    /** True when the device has biometric hardware that can be used. */
    public static boolean isHardwareAvailable(Context context) {
        int status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        return status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                && status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                && status != BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED;
    }

    /** True when at least one fingerprint (or other biometric) is enrolled and usable. */
    public static boolean isFingerprintEnrolled(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
