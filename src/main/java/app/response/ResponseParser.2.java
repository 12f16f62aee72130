package app.response;

import app.aeps.model.AepsChannelKyc;
import app.model.Circle;
import app.model.Combo;
import app.model.DashboardWidget;
import app.model.PgCharge;
import app.model.ServiceReport;
import app.model.TransactionItem;
import app.model.UserProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static parsers for the shared response envelope. A result is produced only when
 * service_response_code is 200 and service_response_data is present and non-null; the payload is
 * always read from action_data inside it. Every exception is printed and swallowed, so callers get
 * null ("" for parseActionData) or whatever was built before the failure.
 */
public class ResponseParser {

    // ---------------------------
    // UserProfile
    // ---------------------------

    public static UserProfile parseUserDetails(String responseBody) {
        // Returns null for a null body, a code other than 200, a missing or null
        // service_response_data, or a missing action_data key. Once the profile exists, a field of
        // the wrong type throws and the catch returns the partly filled profile. Fields read after
        // the failing one keep their defaults, so a non-null result does not mean every field was
        // read.
        UserProfile userProfile = null;
        // Filled only while dashboard_widget is read. It is attached to the profile only after the
        // whole array has been read, so a failure partway through leaves dashboard_widget unset
        // even though some widgets were parsed.
        ArrayList<DashboardWidget> dashboardWidgets = new ArrayList<>();
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // getInt also accepts a numeric string or a fractional number, so "200" and 200.0
                // both pass. A non-numeric value throws and ends in the catch with the default
                // result.
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // The profile is created before action_data is fetched. An action_data
                            // that is null or not an object therefore throws on the next line and
                            // returns an empty profile with default fields, not null.
                            userProfile = new UserProfile();
                            JSONObject actionObject = jsonObject.getJSONObject("action_data");
                            System.out.println("action_data_toString:" + actionObject.toString());
                            if (actionObject.has("user_id")) {
                                userProfile.user_id = actionObject.getInt("user_id");
                            }

                            if (actionObject.has("virtual_card_amount")) {
                                userProfile.virtual_card_amount = actionObject.getInt("virtual_card_amount");
                            }

                            if (actionObject.has("first_name")) {
                                userProfile.first_name = actionObject.getString("first_name");
                            }

                            if (actionObject.has("last_name")) {
                                userProfile.last_name = actionObject.getString("last_name");
                            }

                            if (actionObject.has("email")) {
                                userProfile.email = actionObject.getString("email");
                            }

                            if (actionObject.has("mobile")) {
                                userProfile.mobile = actionObject.getString("mobile");
                            }

                            if (actionObject.has("comp_code")) {
                                userProfile.comp_code = actionObject.getString("comp_code");
                            }

                            if (actionObject.has("balance")) {
                                userProfile.balance = actionObject.getDouble("balance");
                            }

                            if (actionObject.has("coins")) {
                                userProfile.coins = actionObject.getInt("coins");
                            }

                            if (actionObject.has("user_type_id")) {
                                userProfile.user_type_id = actionObject.getInt("user_type_id");
                            }

                            if (actionObject.has("is_kyc_complete")) {
                                userProfile.is_kyc_complete = actionObject.getBoolean("is_kyc_complete");
                            }

                            // The isNull guard keeps a JSON null away from getInt, which would
                            // throw on it. Without the guard, a null rating would cost every field
                            // read after this one.
                            if (actionObject.has("rating_id")
                                    && !actionObject.isNull("rating_id")) {
                                userProfile.rating_id = actionObject.getInt("rating_id");
                            }

                            // With this guard, a JSON null leaves rating_name at its default
                            // instead of being passed to getString.
                            if (actionObject.has("rating_name")
                                    && !actionObject.isNull("rating_name")) {
                                userProfile.rating_name = actionObject.getString("rating_name");
                            }

                            if (actionObject.has("user_type")) {
                                userProfile.user_type = actionObject.getString("user_type");
                            }

                            if (actionObject.has("state_id")) {
                                userProfile.state_id = actionObject.getString("state_id");
                            }

                            if (actionObject.has("longitude")) {
                                userProfile.longitude = actionObject.getString("longitude");
                            }

                            if (actionObject.has("latitude")) {
                                userProfile.latitude = actionObject.getString("latitude");
                            }

                            if (actionObject.has("is_email_verified")) {
                                userProfile.is_email_verified = actionObject.getBoolean("is_email_verified");
                            }

                            if (actionObject.has("is_location_approved")) {
                                userProfile.is_location_approved = actionObject.getBoolean("is_location_approved");
                            }

                            if (actionObject.has("location_status")) {
                                userProfile.location_status = actionObject.getString("location_status");
                            }

                            if (actionObject.has("city")) {
                                userProfile.city = actionObject.getString("city");
                            }

                            if (actionObject.has("state")) {
                                userProfile.state = actionObject.getString("state");
                            }

                            if (actionObject.has("country")) {
                                userProfile.country = actionObject.getString("country");
                            }

                            if (actionObject.has("personal_pan")) {
                                userProfile.personal_pan = actionObject.getString("personal_pan");
                            }

                            if (actionObject.has("address")) {
                                userProfile.address = actionObject.getString("address");
                            }

                            if (actionObject.has("pincode")) {
                                userProfile.pincode = actionObject.getString("pincode");
                            }

                            if (actionObject.has("dob")) {
                                userProfile.dob = actionObject.getString("dob");
                            }

                            if (actionObject.has("business_name")) {
                                userProfile.business_name = actionObject.getString("business_name");
                            }

                            if (actionObject.has("business_pan")) {
                                userProfile.business_pan = actionObject.getString("business_pan");
                            }

                            if (actionObject.has("business_address")) {
                                userProfile.business_address = actionObject.getString("business_address");
                            }

                            if (actionObject.has("gst_number")) {
                                userProfile.gst_number = actionObject.getString("gst_number");
                            }

                            if (actionObject.has("business_pincode")) {
                                userProfile.business_pincode = actionObject.getString("business_pincode");
                            }

                            if (actionObject.has("business_city")) {
                                userProfile.business_city = actionObject.getString("business_city");
                            }

                            if (actionObject.has("business_state")) {
                                userProfile.business_state = actionObject.getString("business_state");
                            }

                            // The numeric id is stored as text. For example, 4 becomes "4", and
                            // 4.9 is cut by getInt to 4, giving "4". A non-numeric value throws.
                            if (actionObject.has("next_process_step_id")) {
                                userProfile.next_process_steps = String.valueOf(actionObject.getInt("next_process_step_id"));
                            }

                            if (actionObject.has("rating_given_days")) {
                                userProfile.rating_given_days = actionObject.getString("rating_given_days");
                            }

                            if (actionObject.has("dashboard_widget")) {
                                // Every widget needs both widget_id and widget_name. One missing
                                // key throws, which skips the remaining widgets, the prints below
                                // and all sign_up_info flags.
                                JSONArray widgetArray = actionObject.getJSONArray("dashboard_widget");
                                for (int i = 0; i < widgetArray.length(); i++) {
                                    JSONObject widgetObject = widgetArray.getJSONObject(i);
                                    dashboardWidgets.add(new DashboardWidget(
                                            widgetObject.getString("widget_id"),
                                            widgetObject.getString("widget_name")
                                    ));
                                }
                                userProfile.dashboard_widget = dashboardWidgets;
                            }

                            System.out.println("resp_rating_given_days:" + actionObject.optString("rating_given_days"));
                            System.out.println("resp_rating_name:" + actionObject.optString("rating_name"));
                            System.out.println("action_data_city:" + actionObject.optString("city"));
                            System.out.println("action_data_state:" + actionObject.optString("state"));
                            System.out.println("action_data_country:" + actionObject.optString("country"));

                            // Read only when present; otherwise all five flags keep their
                            // defaults. Each flag is set on its own, so the response may carry any
                            // subset of them.
                            if (actionObject.has("sign_up_info")) {
                                JSONObject sign_up_info = actionObject.getJSONObject("sign_up_info");
                                if (sign_up_info.has("document_uploaded")) {
                                    userProfile.is_utility_document_uploaded = sign_up_info.getBoolean("document_uploaded");
                                }
                                if (sign_up_info.has("video_uploaded")) {
                                    userProfile.is_speaking_uploaded = sign_up_info.getBoolean("video_uploaded");
                                }
                                if (sign_up_info.has("personal_details")) {
                                    userProfile.is_personal_detail = sign_up_info.getBoolean("personal_details");
                                }
                                if (sign_up_info.has("document_rejected")) {
                                    userProfile.is_utility_document_rejected = sign_up_info.getBoolean("document_rejected");
                                }
                                if (sign_up_info.has("video_rejected")) {
                                    userProfile.is_speaking_rejected = sign_up_info.getBoolean("video_rejected");
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userProfile;
    }

    // ---------------------------
    // Transactions
    // ---------------------------

    public static ArrayList<TransactionItem> parseTransactions(String responseBody) {
        // The body is not checked for null here. A null body fails inside the JSONObject
        // constructor, and the catch turns that into a null return.
        ArrayList<TransactionItem> transactionItems = null;
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.has("service_response_code")
                    && !jsonObject.isNull("service_response_code")
                    && jsonObject.getInt("service_response_code") == 200) {
                if (jsonObject.has("service_response_data")
                        && !jsonObject.isNull("service_response_data")) {
                    jsonObject = jsonObject.getJSONObject("service_response_data");
                    if (jsonObject.has("action_data")) {
                        // The list exists before action_data is read. An action_data that is null
                        // or not an array returns an empty list. A failing element returns only
                        // the items parsed before it. A null result means the envelope itself was
                        // rejected or could not be parsed.
                        transactionItems = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("action_data");
                        for (int i = 0; i < array.length(); i++) {
                            TransactionItem item = new TransactionItem();
                            JSONObject dataObject = array.getJSONObject(i);
                            if (dataObject.has("transaction_id")) {
                                item.transaction_id = dataObject.getString("transaction_id");
                            }
                            if (dataObject.has("amount")) {
                                item.amount = dataObject.getDouble("amount");
                            }
                            if (dataObject.has("uti_application_no")) {
                                item.uti_application_no = dataObject.getString("uti_application_no");
                            }
                            if (dataObject.has("operator_transaction_id")) {
                                item.operator_transaction_id = dataObject.getString("operator_transaction_id");
                            }
                            if (dataObject.has("provider_transaction_date")) {
                                item.provider_transaction_date = dataObject.getString("provider_transaction_date");
                            }
                            if (dataObject.has("status_name")) {
                                item.status_name = dataObject.getString("status_name");
                            }
                            if (dataObject.has("status_id")) {
                                item.status_id = dataObject.getInt("status_id");
                            }
                            if (dataObject.has("inserted_by")) {
                                item.inserted_by = dataObject.getString("inserted_by");
                            }
                            if (dataObject.has("coupon_type")) {
                                item.coupon_type = dataObject.getString("coupon_type");
                            }
                            if (dataObject.has("coupon_amount")) {
                                item.coupon_amount = dataObject.getString("coupon_amount");
                            }
                            if (dataObject.has("super_distributor_tds")) {
                                item.super_distributor_tds = dataObject.getString("super_distributor_tds");
                            }
                            if (dataObject.has("master_distributor_tds")) {
                                item.master_distributor_tds = dataObject.getString("master_distributor_tds");
                            }
                            if (dataObject.has("distributor_tds")) {
                                item.distributor_tds = dataObject.getString("distributor_tds");
                            }
                            if (dataObject.has("agent_tds")) {
                                item.agent_tds = dataObject.getString("agent_tds");
                            }
                            if (dataObject.has("user_id")) {
                                item.user_id = dataObject.getString("user_id");
                            }
                            if (dataObject.has("super_distributor_id")) {
                                item.super_distributor_id = dataObject.getString("super_distributor_id");
                            }
                            if (dataObject.has("master_distributor_id")) {
                                item.master_distributor_id = dataObject.getString("master_distributor_id");
                            }
                            if (dataObject.has("distributor_id")) {
                                item.distributor_id = dataObject.getString("distributor_id");
                            }
                            if (dataObject.has("agent_id")) {
                                item.agent_id = dataObject.getString("agent_id");
                            }
                            if (dataObject.has("super_distributor_commission")) {
                                item.super_distributor_commission = dataObject.getString("super_distributor_commission");
                            }
                            if (dataObject.has("master_distributor_commission")) {
                                item.master_distributor_commission = dataObject.getString("master_distributor_commission");
                            }
                            if (dataObject.has("distributor_commission")) {
                                item.distributor_commission = dataObject.getString("distributor_commission");
                            }
                            if (dataObject.has("agent_commission")) {
                                item.agent_commission = dataObject.getString("agent_commission");
                            }
                            if (dataObject.has("discount")) {
                                item.discount = dataObject.getString("discount");
                            }

                            // An item is added only after all its fields are read, so a failing
                            // element is never half-added.
                            transactionItems.add(item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transactionItems;
    }

    // ---------------------------
    // Circles
    // ---------------------------

    public static ArrayList<Circle> parseCircles(String responseBody) {
        // Returns null for a null body, a code other than 200, or a missing or null
        // service_response_data.
        ArrayList<Circle> circles = null;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // Created before the array is read. A null or non-array action_data
                            // gives an empty list, and a failing element keeps only the circles
                            // before it.
                            circles = new ArrayList<>();
                            JSONArray array = jsonObject.getJSONArray("action_data");
                            for (int i = 0; i < array.length(); i++) {
                                Circle detail = new Circle();
                                JSONObject innerObject = array.getJSONObject(i);
                                if (innerObject.has("circle_id")) {
                                    detail.circle_id = innerObject.getInt("circle_id");
                                }
                                if (innerObject.has("circle_name")) {
                                    detail.circle_name = innerObject.getString("circle_name");
                                }
                                // The remaining fields are read but not stored
                                if (innerObject.has("operator_id")) {
                                    innerObject.getInt("operator_id");
                                }
                                if (innerObject.has("operator_name")) {
                                    innerObject.getString("operator_name");
                                }
                                if (innerObject.has("operator_short_code")) {
                                    innerObject.getString("operator_short_code");
                                }
                                if (innerObject.has("service_id")) {
                                    innerObject.getInt("service_id");
                                }
                                if (innerObject.has("service_name")) {
                                    innerObject.getString("service_name");
                                }
                                if (innerObject.has("super_distributor_tds")) {
                                    innerObject.getString("super_distributor_tds");
                                }
                                if (innerObject.has("master_distributor_tds")) {
                                    innerObject.getString("master_distributor_tds");
                                }
                                if (innerObject.has("distributor_tds")) {
                                    innerObject.getString("distributor_tds");
                                }
                                if (innerObject.has("agent_tds")) {
                                    innerObject.getString("agent_tds");
                                }
                                if (innerObject.has("user_id")) {
                                    innerObject.getString("user_id");
                                }
                                if (innerObject.has("super_distributor_id")) {
                                    innerObject.getString("super_distributor_id");
                                }
                                if (innerObject.has("master_distributor_id")) {
                                    innerObject.getString("master_distributor_id");
                                }
                                if (innerObject.has("distributor_id")) {
                                    innerObject.getString("distributor_id");
                                }
                                if (innerObject.has("agent_id")) {
                                    innerObject.getString("agent_id");
                                }
                                if (innerObject.has("super_distributor_commission")) {
                                    innerObject.getString("super_distributor_commission");
                                }
                                if (innerObject.has("master_distributor_commission")) {
                                    innerObject.getString("master_distributor_commission");
                                }
                                if (innerObject.has("distributor_commission")) {
                                    innerObject.getString("distributor_commission");
                                }
                                if (innerObject.has("agent_commission")) {
                                    innerObject.getString("agent_commission");
                                }

                                // Only circle_id and circle_name reach the Circle. Any key above
                                // with a value of the wrong type still throws, stored or not, and
                                // the list ends at the previous circle.
                                circles.add(detail);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return circles;
    }

    // ---------------------------
    // PG Charges
    // ---------------------------

    public static ArrayList<PgCharge> parsePgCharges(String responseBody) {
        // Returns null for a null body or a rejected envelope. Once the list exists, failures
        // return what was parsed so far.
        ArrayList<PgCharge> pgCharges = null;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // A null or non-array action_data throws after this point and returns
                            // an empty list. A failing element keeps only the charges added before
                            // it.
                            pgCharges = new ArrayList<>();
                            JSONArray array = jsonObject.getJSONArray("action_data");
                            for (int i = 0; i < array.length(); i++) {
                                PgCharge pgCharge = new PgCharge();
                                JSONObject innerObject = array.getJSONObject(i);
                                if (innerObject.has("pg_charge_id")) {
                                    innerObject.getInt("pg_charge_id");
                                }
                                if (innerObject.has("payment_mode")) {
                                    innerObject.getString("payment_mode");
                                }
                                if (innerObject.has("pg_charge")) {
                                    pgCharge.pg_charge = innerObject.getDouble("pg_charge");
                                }
                                if (innerObject.has("pg_charge_type")) {
                                    pgCharge.pg_charge_type = innerObject.getString("pg_charge_type");
                                }
                                if (innerObject.has("payment_mode_id")) {
                                    pgCharge.payment_mode_id = innerObject.getInt("payment_mode_id");
                                }
                                pgCharges.add(pgCharge);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pgCharges;
    }

    // ---------------------------
    // AEPS Channel KYC
    // ---------------------------

    public static ArrayList<AepsChannelKyc> parseAepsChannelKyc(String responseBody) {
        // Here action_data is an object whose aeps_channel_kyc key holds the array. The list
        // parsers in this class read action_data itself as the array.
        ArrayList<AepsChannelKyc> aepsChannelKycs = null;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // An empty list, not null, is returned when aeps_channel_kyc is absent
                            // or null. An empty list is also returned when action_data is not an
                            // object, because getJSONObject throws after the list exists.
                            aepsChannelKycs = new ArrayList<>();
                            aepsChannelKycs.clear();
                            JSONObject dataJSONObject = jsonObject.getJSONObject("action_data");
                            if (dataJSONObject.has("aeps_channel_kyc")
                                    && !dataJSONObject.isNull("aeps_channel_kyc")) {
                                JSONArray arrayAepsChannelKyc = dataJSONObject.getJSONArray("aeps_channel_kyc");
                                for (int i = 0; i < arrayAepsChannelKyc.length(); i++) {
                                    JSONObject objectAepsChannelKyc = arrayAepsChannelKyc.getJSONObject(i);
                                    // Both channel_id and status are required for each entry. A
                                    // missing key throws and keeps only the entries before it.
                                    AepsChannelKyc kyc = new AepsChannelKyc(objectAepsChannelKyc.getString("channel_id"), objectAepsChannelKyc.getString("status"));
                                    aepsChannelKycs.add(kyc);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return aepsChannelKycs;
    }

    // ---------------------------
    // Combos
    // ---------------------------

    public static ArrayList<Combo> parseCombos(String responseBody) {
        // Returns null for a null body or a rejected envelope. Otherwise the result is a list,
        // possibly empty or cut short by the first bad element.
        ArrayList<Combo> combos = null;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // Created before the array is read. A null or non-array action_data
                            // gives an empty list, not null.
                            combos = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("action_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Combo combo = new Combo();
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                if (dataObject.has("combo_id")) {
                                    combo.combo_id = dataObject.getInt("combo_id");
                                }
                                if (dataObject.has("combo_name")) {
                                    combo.combo_name = dataObject.getString("combo_name");
                                }
                                // Only coins is null-guarded, so a JSON null there leaves the
                                // default in place. A null in any other numeric or boolean key
                                // makes getInt, getDouble or getBoolean throw, and the list ends
                                // at the previous combo.
                                if (dataObject.has("coins") && !dataObject.isNull("coins")) {
                                    combo.coins = dataObject.getInt("coins");
                                }
                                if (dataObject.has("amount")) {
                                    combo.amount = dataObject.getDouble("amount");
                                }
                                if (dataObject.has("product_ids")) {
                                    combo.product_ids = dataObject.getString("product_ids");
                                }
                                if (dataObject.has("document_id")) {
                                    combo.document_id = dataObject.getInt("document_id");
                                }
                                if (dataObject.has("document_path")) {
                                    combo.document_path = dataObject.getString("document_path");
                                }
                                if (dataObject.has("document_url")) {
                                    combo.document_url = dataObject.getString("document_url");
                                }
                                if (dataObject.has("product_names")) {
                                    combo.product_names = dataObject.getString("product_names");
                                }
                                if (dataObject.has("is_address_require")) {
                                    combo.address_require = dataObject.getBoolean("is_address_require");
                                }
                                if (dataObject.has("is_physical_product")) {
                                    combo.is_physical_product = dataObject.getBoolean("is_physical_product");
                                }
                                if (dataObject.has("description")) {
                                    combo.description = dataObject.getString("description");
                                }

                                combos.add(combo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return combos;
    }

    // ---------------------------
    // Service Reports
    // ---------------------------

    public static ArrayList<ServiceReport> parseServiceReports(String responseBody) {
        // The body is not checked for null. A null body fails in the JSONObject constructor and is
        // returned as null through the catch.
        ArrayList<ServiceReport> serviceReportArrayList = null;
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.has("service_response_code")
                    && !jsonObject.isNull("service_response_code")
                    && jsonObject.getInt("service_response_code") == 200) {
                if (jsonObject.has("service_response_data")
                        && !jsonObject.isNull("service_response_data")) {
                    jsonObject = jsonObject.getJSONObject("service_response_data");
                    if (jsonObject.has("action_data")) {
                        serviceReportArrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("action_data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataItem = jsonArray.getJSONObject(i);
                            // All seventeen keys are required. One missing key throws and the list
                            // keeps only the reports before this one. The arguments are
                            // positional, so their order must match the ServiceReport constructor
                            // exactly.
                            ServiceReport serviceReport = new ServiceReport(
                                    dataItem.getString("service_name"),
                                    dataItem.getString("service_id"),
                                    dataItem.getString("today_volume"),
                                    dataItem.getString("today_income"),
                                    dataItem.getString("today_count_txn"),
                                    dataItem.getString("last_day_volume"),
                                    dataItem.getString("last_day_income"),
                                    dataItem.getString("last_day_count_txn"),
                                    dataItem.getString("week_volume"),
                                    dataItem.getString("week_income"),
                                    dataItem.getString("week_count_txn"),
                                    dataItem.getString("month_volume"),
                                    dataItem.getString("month_income"),
                                    dataItem.getString("month_count_txn"),
                                    dataItem.getString("last_month_volume"),
                                    dataItem.getString("last_month_income"),
                                    dataItem.getString("last_month_count_txn")
                            );
                            serviceReportArrayList.add(serviceReport);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceReportArrayList;
    }

    public static String parseActionData(String responseBody) {
        // Stays "" for a null body, a rejected envelope, a missing action_data key or a parse
        // failure. Callers cannot tell these cases apart from an action_data that is itself an
        // empty string.
        String actionData = "";
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            actionData = jsonObject.getString("action_data");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return actionData;
    }
}
