package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks and the request bodies the screens send.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** Body of the password login: the same fields the PIN unlock sends, without the PIN. */
    public static String buildLoginRequestBody(String userName, String password) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("b2b_user_login_name", userName);
            obj.put("b2b_user_login_password", password);
            obj.put("b2b_user_login_type", 1);
            obj.put("captcha_info", "token_captcha");
            obj.put("device_info", "Phone");
            return obj.toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** Body that asks the server to send the new-device OTP for the given token. */
    public static String buildAuthTokenRequestBody(String token) {
        try {
            return new org.json.JSONObject().put("token", token).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** Body that asks the server to send an OTP to a mobile number for the given purpose. */
    public static String buildOtpRequestBody(String mobile, String purpose) {
        try {
            return new org.json.JSONObject().put("mobile", mobile).put("otp_type", purpose).toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }
}
