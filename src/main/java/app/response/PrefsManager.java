/*
 * Stores session values, flags and the language code in one private SharedPreferences file and
 * reads them back. The file and its editor live in static fields that only the constructor fills,
 * so an instance must be built before any static getter or setter runs, or those calls hit a null
 * field. Setters write through the shared editor and commit synchronously; getters return a
 * default when the key is missing.
 */
package app.response;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.gson.Gson;

import java.util.Locale;

import app.model.UserProfile;

public class PrefsManager {

    public static Locale locale;
    public static SharedPreferences prefs;
    public Context context;
    public static SharedPreferences.Editor editor;

    /**
     * Each construction replaces the static prefs and editor, so the most recent Context passed is
     * the one every static call uses.
     */
    public PrefsManager(Context base) {
        this.context = base;
        prefs = context.getSharedPreferences("lorvitor_preference",context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static String getUserRandom() {
        return prefs.getString("user_random","");
    }

    /**
     * An empty language code returns with nothing changed, and a null one throws
     * NullPointerException; otherwise both the default Locale and the resources' configuration
     * switch to the new language.
     */
    public static void setLocale(String lang, Context context) {
        if(lang.equalsIgnoreCase(""))
            return;
        Locale.setDefault(new Locale(lang));
        locale = new Locale(lang);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Applies lang immediately but persists code under lang_code, so getLangCode later returns
     * code, not lang.
     */
    public static void saveLocale(String code, String lang, Context context) {
        setLocale(lang, context);
        editor.putString("lang_code",code);
        editor.commit();
    }

    public static void setKeyFlag(int flag){
        editor.putInt("key_flag",flag);
        editor.commit();
    }

    /**
     * Returns -1 when no QR flag has been saved; getKeyFlag uses the same default.
     */
    public static int getQrFlag(){
        return prefs.getInt("KEY_QR_FLAG",-1);
    }

    public static int getKeyFlag(){
        return prefs.getInt("key_flag",-1);
    }

    public  void setQrFlag(int flag){
        editor.putInt("KEY_QR_FLAG",flag);
        editor.commit();
    }

    public  void setAdharPayFlag(int flag){
        editor.putInt("KEY_ADHAR_PAY_FLAG",flag);
        editor.commit();
    }

    public  void setDiffDevicePin(String flag){
        editor.putString("DIFF_DEVICE_PIN",flag);
        editor.commit();
    }

    /**
     * Falls back to en when no code has been saved.
     */
    public static String getLangCode(){
        return prefs.getString("lang_code","en");
    }

    public static void setUserRandom(String var) {
        editor.putString("user_random",var);
        editor.commit();
    }

    public void setUserPinSaved(Boolean boolean1) {
        editor.putBoolean("user_pin_saved",boolean1);
        editor.commit();
    }

    public static String getUserToken() {
        return prefs.getString("user_token","");
    }

    public static void setUserToken(String var) {
        editor.putString("user_token",var);
        editor.commit();
    }

    public static String getXDataCred() {
        return prefs.getString("x_data_cred","");
    }

    public static String getGatewayKey() {
        return prefs.getString("gateway_key","");
    }

    public static String getUserServiceAccess() {
        return prefs.getString("user_service_access","");
    }

    /**
     * A missing entry yields an empty string, for which Gson returns null, so callers must handle
     * a null profile.
     */
    public static UserProfile getUserData() {
        String userData = prefs.getString("user_data", "");
        Gson gson = new Gson();
        UserProfile userProfile = gson.fromJson(userData,UserProfile.class);
        return userProfile;
    }

    public static void setUserData(String userProfile) {
        editor.putString("user_data", userProfile);
        editor.commit();
    }
}
