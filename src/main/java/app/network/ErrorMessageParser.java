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

    /** action_data[]{category_id, category_name, highlight, state_required}. */
    public static ArrayList<BillerCategory> parseBillerCategories(String response) {
        ArrayList<BillerCategory> list = new ArrayList<>();
        JSONArray array = rows(response);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            BillerCategory category = new BillerCategory(o.optString("category_id"), o.optString("category_name"));
            category.highlight = o.isNull("highlight") ? "0" : o.optString("highlight", "0");
            category.stateRequired = o.optBoolean("state_required");
            list.add(category);
        }
        return list;
    }

    /** action_data[]{complain_category_code, complain_category_name} (BBPS complaint categories). */
    public static ArrayList<app.bbps.model.ComplaintCategory> parseComplaintCategories(String response) {
        ArrayList<app.bbps.model.ComplaintCategory> list = new ArrayList<>();
        JSONArray array = rows(response);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            list.add(new app.bbps.model.ComplaintCategory(o.optString("complain_category_code"), o.optString("complain_category_name")));
        }
        return list;
    }

    /** The action_data array of a reply, or an empty one. */
    private static JSONArray rows(String response) {
        try {
            return new JSONObject(response).getJSONObject("service_response_data").getJSONArray("action_data");
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /** action_data[]{state_id, state_name}. */
    public static ArrayList<app.model.State> parseStates(String response) {
        ArrayList<app.model.State> list = new ArrayList<>();
        JSONArray array = rows(response);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            list.add(new app.model.State(o.optString("state_id"), o.optString("state_name")));
        }
        return list;
    }

    /** action_data[]{biller_id, biller_name, icon_url, district_required, params[]{param_id, param_name, optional, min_length, max_length, regex}}. */
    public static ArrayList<app.model.Biller> parseBillers(String response) {
        ArrayList<app.model.Biller> list = new ArrayList<>();
        JSONArray array = rows(response);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            app.model.Biller biller = new app.model.Biller();
            biller.id = o.optInt("biller_id");
            biller.name = o.optString("biller_name");
            biller.iconUrl = o.optString("icon_url");
            biller.districtRequired = o.optBoolean("district_required");
            JSONArray params = o.optJSONArray("params");
            for (int j = 0; params != null && j < params.length(); j++) {
                JSONObject p = params.optJSONObject(j);
                app.bbps.model.BillParameter parameter = new app.bbps.model.BillParameter();
                parameter.id = p.optInt("param_id");
                parameter.name = p.optString("param_name");
                parameter.optional = p.optBoolean("optional");
                parameter.minLength = p.optInt("min_length");
                parameter.maxLength = p.optInt("max_length");
                parameter.regex = p.optString("regex");
                biller.parameters.add(parameter);
            }
            list.add(biller);
        }
        return list;
    }

    /**
     * action_data[]{district_id, district_code, district_name, is_active, distributors[]{distributor_id, distributor_name}}:
     * the districts; each distributor goes into distributors with id = its district's id and code = its own id.
     */
    public static ArrayList<app.bbps.model.District> parseDistricts(String response, ArrayList<app.bbps.model.District> distributors) {
        ArrayList<app.bbps.model.District> list = new ArrayList<>();
        JSONArray array = rows(response);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            list.add(district(o.optString("district_id"), o.optString("district_code"), o.optString("district_name"), o.optBoolean("is_active")));
            JSONArray rows = o.optJSONArray("distributors");
            for (int j = 0; rows != null && j < rows.length(); j++) {
                JSONObject d = rows.optJSONObject(j);
                distributors.add(district(o.optString("district_id"), d.optString("distributor_id"), d.optString("distributor_name"), true));
            }
        }
        return list;
    }

    private static app.bbps.model.District district(String id, String code, String name, boolean active) {
        app.bbps.model.District district = new app.bbps.model.District();
        district.id = id;
        district.code = code;
        district.name = name;
        district.active = active;
        return district;
    }

    /** action_data[]{transaction_id, date_time, status, category, biller_name, amount, commission}. */
    public static ArrayList<app.model.ReportItem> parseReport(String response) {
        ArrayList<app.model.ReportItem> list = new ArrayList<>();
        JSONArray array = rows(response);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            app.model.ReportItem item = new app.model.ReportItem();
            item.transactionId = o.optString("transaction_id");
            item.time = o.optString("date_time");
            item.status = o.optString("status");
            item.billerCategory = o.optString("category");
            item.billerName = o.optString("biller_name");
            item.amount = o.optDouble("amount", 0);
            item.commission = o.optDouble("commission", 0);
            list.add(item);
        }
        return list;
    }
}
