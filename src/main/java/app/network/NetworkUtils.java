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

    /** Body that carries only a mobile number (the vector insurance OTP request). */
    public static String buildRequestBody(String mobile) {
        try {
            return new org.json.JSONObject().put("mobile", mobile).toString();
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

    /**
     * Body of the motor-insurance page request: the agent is known from the bearer token, so
     * the request carries no fields of its own.
     */
    public static String buildMotorInsuranceRequestBody() {
        return new org.json.JSONObject().toString();
    }
    /** DMT: body of is-sender-registered, the selected channel's id and code. */
    public static String buildChannelRequestBody(app.agent.core.login.channel.Channel channel) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("channel_id", channel == null ? null : channel.id);
            obj.put("channel_code", channel == null ? null : channel.code);
            return obj.toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** DMT: body of register-sender. */
    public static String buildSenderRequestBody(String mobile, String firstName, String lastName, String address, String channelCode) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("mobile", mobile);
            obj.put("first_name", firstName);
            obj.put("last_name", lastName);
            obj.put("address", address);
            obj.put("channel_code", channelCode);
            return obj.toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /**
     * Khata: body of a new ledger entry, in the order the entry screens pass the values: account,
     * entry type (Purchase/Payment/Sale/Receipt), amount, service, payment mode, entry date, due
     * date, remark and the payment's transaction id, under the keys the ledger list
     * (ResponseParser.parseKhataTransactions) reads back.
     */
    public static String buildRequestBody(String khataAccountId, String transactionType, String amount, String service,
                                          String mode, String txnDate, String dueDate, String remark, String transactionId) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("khata_account_id", khataAccountId);
            obj.put("transaction_type", transactionType);
            obj.put("amount", amount);
            obj.put("service", service);
            obj.put("mode", mode);
            obj.put("txn_date", txnDate);
            obj.put("due_date", dueDate);
            obj.put("remarks", remark);
            obj.put("txn_id", transactionId);
            return obj.toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /**
     * Whether the user's service access (the reply stored under user_service_access at login)
     * lists the service: an action_data entry with that service_id, enabled unless it carries
     * is_enabled false. Nothing stored, or an unreadable reply, counts as not enabled.
     */
    public static boolean isServiceEnabled(Context context, int serviceId) {
        try {
            new app.response.PrefsManager(context);
            String access = app.response.PrefsManager.getUserServiceAccess();
            if (access == null || access.isEmpty()) {
                return false;
            }
            org.json.JSONObject data = new org.json.JSONObject(access).optJSONObject("service_response_data");
            if (data == null) {
                return false;
            }
            org.json.JSONArray services = data.optJSONArray("action_data");
            if (services == null) {
                org.json.JSONObject actionData = data.optJSONObject("action_data");
                services = actionData == null ? null : actionData.optJSONArray("services");
            }
            if (services == null) {
                return false;
            }
            for (int i = 0; i < services.length(); i++) {
                org.json.JSONObject service = services.optJSONObject(i);
                if (service != null && service.optInt("service_id", -1) == serviceId) {
                    return service.optBoolean("is_enabled", true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /** BBPS: body of bill-fetch-request (biller id, mode, customer mobile, biller inputs). */
    public static String buildFetchRequest(String billerId, int mode, String mobile, java.util.List<app.bbps.model.BillParameter> parameters) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("biller_id", billerId);
            obj.put("mode", mode);
            obj.put("mobile", mobile);
            obj.put("bill_params", billParams(parameters));
            return obj.toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** BBPS: body of bill-payment-request. */
    public static String buildPaymentRequest(String billerId, String amount, String mobile, java.util.List<app.bbps.model.BillParameter> parameters) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject();
            obj.put("biller_id", billerId);
            obj.put("amount", amount);
            obj.put("mobile", mobile);
            obj.put("bill_params", billParams(parameters));
            return obj.toString();
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    private static org.json.JSONArray billParams(java.util.List<app.bbps.model.BillParameter> parameters) throws org.json.JSONException {
        org.json.JSONArray array = new org.json.JSONArray();
        if (parameters != null) {
            for (app.bbps.model.BillParameter p : parameters) {
                array.put(new org.json.JSONObject().put("id", p.id).put("value", p.value));
            }
        }
        return array;
    }

    /** The two texts as one (a null part counts as empty). */
    public static String join(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /**
     * The message sealed with a key made from keyText (SHA-256 of it, AES-GCM), in Base64: a
     * random 12-byte IV, then the ciphertext with its tag.
     */
    public static String encrypt(String keyText, String message) throws Exception {
        byte[] key = java.security.MessageDigest.getInstance("SHA-256").digest(keyText.getBytes("UTF-8"));
        byte[] iv = new byte[12];
        new java.security.SecureRandom().nextBytes(iv);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                new javax.crypto.spec.GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(message.getBytes("UTF-8"));
        byte[] sealed = java.util.Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, sealed, iv.length, body.length);
        return android.util.Base64.encodeToString(sealed, android.util.Base64.NO_WRAP);
    }
}
