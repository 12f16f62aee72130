package app.emv.transaction;

import android.util.Log;

/**
 * Log helper of the card engine. Messages go to logcat under one tag; logLevel is read by callers
 * that decide how much to log.
 */
public class AppLogger {

    public static final String TAG = "AppLogger";
    public static int logLevel = Log.DEBUG;

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void logException(Exception e) {
        Log.e(TAG, "exception", e);
    }
}
