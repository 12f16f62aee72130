package app.aeps.util;

import org.json.JSONObject;

import java.util.ArrayList;

import app.aeps.model.AepsChannelKyc;
import app.response.ResponseParser;

/**
 * Reads the server envelope {service_response_code, service_response_data, service_response_error}
 * for the AEPS and Aadhaar Pay screens. getData returns the service_response_data object (its
 * text), from which the callers read "action_data".
 */
public class ResponseUtils {

    /** True when service_response_code is 200. */
    public static boolean isSuccess(String response) {
        return ResponseParser.isSuccessResponse(response);
    }

    /** The service_response_data object as text, or "{}" when absent. */
    public static String getData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("service_response_data") && !object.isNull("service_response_data")) {
                return object.getJSONObject("service_response_data").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /** Same as getData. */
    public static String extractData(String response) {
        return getData(response);
    }

    /** A cached raw response: its service_response_data object, like the network path reads. */
    public static String decodeResponse(String cached) {
        return getData(cached);
    }

    /** service_response_error.action_data.message, or "" when absent. */
    public static String getMessage(String response) {
        return ResponseParser.parseErrorMessage(response);
    }

    /** Same as getMessage. */
    public static String extractError(String response) {
        return getMessage(response);
    }

    /** Same as getMessage. */
    public static String getErrorMessage(String response) {
        return getMessage(response);
    }

    /** Same as getMessage. */
    public static String extractMessage(String response) {
        return getMessage(response);
    }

    /** action_data.aeps_channel_kyc rows; an empty list when none. */
    public static ArrayList<AepsChannelKyc> parseChannelStatus(String response) {
        ArrayList<AepsChannelKyc> list = ResponseParser.parseAepsChannelKyc(response);
        return list != null ? list : new ArrayList<AepsChannelKyc>();
    }
}
