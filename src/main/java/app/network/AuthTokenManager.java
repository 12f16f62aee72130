package app.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The BBPS session store: user_token, user_random (x-data-enc-cred), user_state_id and
 * user_data (the agent profile JSON) that BBPSDashboard saves from its intent. Creating an
 * instance opens the file; the static preferences and editor then point at it.
 */
public class AuthTokenManager {

    public static final String PREFS_NAME = "lorvitor_bbps_preference";

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public AuthTokenManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getToken() {
        return preferences.getString("user_token", null);
    }

    /** The headers of a BBPS request: the saved token as the bearer. */
    public static java.util.HashMap<String, String> authHeaders(Context context) {
        java.util.HashMap<String, String> headers = new java.util.HashMap<>();
        headers.put("Authorization", "Bearer " + new AuthTokenManager(context).getToken());
        return headers;
    }
}
