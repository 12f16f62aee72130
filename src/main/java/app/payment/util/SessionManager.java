package app.payment.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The payment-acceptance session store (its own preferences file, like the DMT and BBPS ones):
 * user_token, user_random (x-data-enc-cred), user_data, comp_code, the chosen eKYC scanner and the
 * Firebase id. preferences is static and points at the file once an instance was created.
 */
public class SessionManager {
    public static final String PREFS_NAME = "lorvitor_pa_preference";
    public static SharedPreferences preferences;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor prefsEditor;

    public SessionManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sharedPreferences = preferences;
        prefsEditor = preferences.edit();
    }

    public void saveToken(String token) {
        prefsEditor.putString("user_token", token);
        prefsEditor.commit();
    }

    public void saveRandom(String random) {
        prefsEditor.putString("user_random", random);
        prefsEditor.commit();
    }

    public static String getUserToken() {
        return preferences.getString("user_token", "");
    }

    public static String getXDataCred() {
        return preferences.getString("user_random", "");
    }
}
