/*
 * Holds the app's private preferences in static fields that the constructor fills. getUserToken
 * reads user_token from them and returns an empty string when none is saved; it fails unless a
 * PrefsManager has been built first.
 */
package app.transaction;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public Context _context;

    public PrefsManager(Context _context) {
        this._context = _context;
        prefs = _context.getSharedPreferences("lorvitor_dmt_preference", 0); // 0 - for private mode
        editor = prefs.edit();
    }

    public static String getUserToken() {
        return prefs.getString("user_token", "");
    }

}
