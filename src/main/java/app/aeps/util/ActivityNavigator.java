package app.aeps.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.aeps.model.MerchantDetails;

/**
 * The AEPS session store: the token and x-data-enc-cred the AEPS screens send, the agent's
 * business name, address and company code, the selected scanners and the AEPS eKYC flag, kept
 * in one preferences file. Creating an instance opens the file; the static prefs, preferences and
 * editor then point at it.
 */
public class ActivityNavigator {

    public static final String PREFS_NAME = "lorvitor_aeps_preference";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_RANDOM = "x-data-enc-cred";
    public static final String KEY_COMP_CODE = "comp_code";
    public static final String KEY_BUSINESS_NAME = "user_business_name";
    public static final String KEY_BUSINESS_ADDRESS = "user_business_address";
    public static final String KEY_FLAG = "aeps_flag";

    public static SharedPreferences prefs;
    /** The same preferences as prefs. */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static MerchantDetails merchantDetails;

    public ActivityNavigator(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences = prefs;
        editor = prefs.edit();
    }

    /**
     * Reloads the merchant details from the stored business name; needs an instance to have
     * been created first.
     */
    public static void initialize() {
        MerchantDetails details = new MerchantDetails();
        if (prefs != null) {
            details.merchantName = prefs.getString(KEY_BUSINESS_NAME, null);
        }
        merchantDetails = details;
    }

    public static MerchantDetails getMerchantDetails() {
        if (merchantDetails == null) {
            initialize();
        }
        return merchantDetails;
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    /** The x-data-enc-cred value. */
    public String getRandom() {
        return prefs.getString(KEY_RANDOM, null);
    }

    public void setRandom(String random) {
        editor.putString(KEY_RANDOM, random);
        editor.commit();
    }

    /** Stores the x-data-enc-cred value; the same value as setRandom. */
    public void setDataEncCred(String dataEncCred) {
        setRandom(dataEncCred);
    }

    public String getCompCode() {
        return prefs.getString(KEY_COMP_CODE, null);
    }

    /** The agent id printed on receipts is the company code. */
    public String getAgentId() {
        return getCompCode();
    }

    public String getBusinessName() {
        return prefs.getString(KEY_BUSINESS_NAME, "");
    }

    public String getBusinessAddress() {
        return prefs.getString(KEY_BUSINESS_ADDRESS, "");
    }

    /** The AEPS eKYC flag: 1 once the AEPS channel eKYC is done, 0 when it has to be done. */
    public int getFlag() {
        return prefs.getInt(KEY_FLAG, 0);
    }

    public void setFlag(int flag) {
        editor.putInt(KEY_FLAG, flag);
        editor.commit();
    }

    /** Records the AEPS eKYC flag (the same value as setFlag). */
    public void navigate(int flag) {
        setFlag(flag);
    }
}
