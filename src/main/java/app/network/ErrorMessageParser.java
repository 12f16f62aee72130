package app.network;

import app.core.data.model.BillerCategory;
import app.response.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The BBPS replies (same envelope as app.response.ResponseParser). */
public class ErrorMessageParser {

    /** service_response_code is 200. */
    public static boolean isValidResponse(String response) {
        return ResponseParser.isSuccessResponse(response);
    }

    /** service_response_error.action_data.message of a failed reply ("" when none). */
    public static String parse(String response) {
        return ResponseParser.parseErrorMessage(response);
    }

    /** action_data[]{category_id, category_name, highlight}. */
    public static ArrayList<BillerCategory> parseBillerCategories(String response) {
        ArrayList<BillerCategory> list = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(response).getJSONObject("service_response_data").getJSONArray("action_data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                BillerCategory category = new BillerCategory(o.optString("category_id"), o.optString("category_name"));
                category.highlight = o.isNull("highlight") ? "0" : o.optString("highlight", "0");
                list.add(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /** action_data[]{complain_category_code, complain_category_name} (BBPS complaint categories). */
    public static ArrayList<app.bbps.model.ComplaintCategory> parseComplaintCategories(String response) {
        ArrayList<app.bbps.model.ComplaintCategory> list = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(response).getJSONObject("service_response_data").getJSONArray("action_data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new app.bbps.model.ComplaintCategory(o.optString("complain_category_code"), o.optString("complain_category_name")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
