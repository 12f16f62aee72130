package app.aeps.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps raw server responses under a numeric key (41/42 = the bank list), so a screen can show
 * them again without a new request.
 */
public class AepsCache {
    private static final String FILE = "aeps_response_cache";
    private final SharedPreferences store;

    public AepsCache(Context context) {
        store = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored response, or null when none. */
    public String read(int key) {
        return store.getString("response_" + key, null);
    }

    public void put(int key, String response) {
        store.edit().putString("response_" + key, response).apply();
    }
}
