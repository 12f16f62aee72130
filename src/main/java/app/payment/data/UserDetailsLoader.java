package app.payment.data;

import android.content.Context;

import com.google.gson.Gson;

import app.main.core.model.UserDetails;
import app.payment.util.SessionManager;

/**
 * Reads the agent's details from the "user_data" JSON that PADashboardScreen stored (the profile
 * passed by the module launcher). Missing data gives empty details, never null.
 */
public class UserDetailsLoader {
    public final Context context;

    public UserDetailsLoader(Context context) {
        this.context = context;
    }

    public UserDetails getUserDetails() {
        new SessionManager(context);
        String json = SessionManager.preferences.getString("user_data", null);
        UserDetails details = null;
        try {
            if (json != null) details = new Gson().fromJson(json, UserDetails.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (details == null) {
            details = new UserDetails(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        return details;
    }
}
