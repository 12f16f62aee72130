package app.response;

import app.main.core.model.BankAccount2;
import app.main.core.model.B2bMaterialDocument;
import app.main.core.model.MaterialDocument;
import app.main.core.model.MaterialGroup;
import app.main.core.model.PanDetails;
import app.main.core.model.PlanTransaction;
import app.main.core.model.RewardInfo;
import app.main.core.model.ServiceItem;
import app.main.core.model.TransactionDetails;
import app.main.core.model.TransactionRecord;
import app.main.core.model.UserDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses JSON responses from the service into typed domain objects.
 */
public class ResponseParser {

    // ── Action data scalar parsers ────────────────────────────────────────────

    public static String parseActionText(String jsonResponse) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            // The envelope is accepted only when service_response_code is present, non-null and
            // reads as 200, and service_response_data is present and non-null. org.json's getInt
            // also converts a numeric string, so "200" passes. Any other code falls through to the
            // empty result without reading the data.
            if (json.has("service_response_code")
                    && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data")
                    && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    return data.getString("action_data").toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "" is returned for a non-200 code, a missing action_data, or any exception while
        // parsing, so callers cannot tell these cases apart from an empty action_data string.
        return "";
    }

    /**
     * Reads action_data with the same envelope rules and the same "" fallback as parseActionText.
     */
    public static String parseActionData3(String jsonResponse) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code")
                    && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data")
                    && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    return data.getString("action_data");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads action_data as an object holding a token field, unlike the two parsers above, which
     * read action_data as a string.
     */
    public static String parseToken(String jsonResponse) {
        String token = "";
        // A null response skips parsing and returns "".
        if (jsonResponse != null) {
            try {
                JSONObject json = new JSONObject(jsonResponse);
                if (json.has("service_response_code")
                        && !json.isNull("service_response_code")
                        && json.getInt("service_response_code") == 200
                        && json.has("service_response_data")
                        && !json.isNull("service_response_data")) {
                    JSONObject data = json.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        // getJSONObject throws if action_data is a string or array, and that
                        // exception is caught below so the result is still "".
                        JSONObject actionData = data.getJSONObject("action_data");
                        if (actionData.has("token")) {
                            token = actionData.getString("token");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is "" when no token key is present, the code is not 200, or parsing fails.
        return token;
    }

    // ── List parsers ──────────────────────────────────────────────────────────

    public static ArrayList<ServiceItem> parseServiceList(String jsonResponse) {
        // The list stays null until action_data is found, so null here means no usable payload
        // rather than zero items.
        ArrayList<ServiceItem> services = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                // has() is also true when action_data is JSON null. In that case getJSONArray
                // throws, and the empty list created below is returned.
                if (data.has("action_data")) {
                    services = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        // Every key passed here is required. A single entry missing any of them
                        // throws, which ends the loop and leaves only the earlier entries in the
                        // list.
                        ServiceItem item = new ServiceItem(
                                entry.getString("service_name"),
                                entry.getString("service_id"),
                                String.valueOf(String.format("%.0f", entry.getDouble("set_volume"))),
                                String.valueOf(String.format("%.0f", entry.getDouble("txn_volume"))),
                                entry.getString("is_amount"),
                                entry.getString("reward_value"),
                                entry.getString("user_id"),
                                entry.getString("terms_conditions"));
                        services.add(item);
                        System.out.println("service_name :" + entry.getString("service_name")
                                + " reward_value :" + entry.getString("reward_value"));
                        System.out.println("set_volume1111 :" + String.format("%.0f", entry.getDouble("set_volume")));
                        System.out.println("txn_volume1111 :" + String.format("%.0f", entry.getDouble("txn_volume")));
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed. Callers see it only as a null or shortened list.
            e.printStackTrace();
        }
        // Returns null when the envelope check fails or action_data is absent, and an empty list
        // when action_data is an empty array. If an entry throws partway through, the list already
        // holds the entries parsed before it, because the exception is caught after they were
        // added.
        return services;
    }

    /**
     * Each key is optional, and a key that is absent leaves the matching TransactionRecord field
     * at its default value.
     */
    public static ArrayList<TransactionRecord> parseTransactionList3(String jsonResponse) {
        ArrayList<TransactionRecord> transactions = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    transactions = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        TransactionRecord tx = new TransactionRecord();
                        JSONObject entry = array.getJSONObject(i);
                        if (entry.has("aadhar_number")) tx.aadharNumber = entry.getString("aadhar_number");
                        if (entry.has("transaction_type")) tx.transactionType = entry.getString("transaction_type");
                        if (entry.has("account_number")) tx.accountNumber = entry.getString("account_number");
                        if (entry.has("vendor_message")) tx.vendorMessage = entry.getString("vendor_message");
                        if (entry.has("transaction_id")) tx.transactionId = entry.getString("transaction_id");
                        if (entry.has("tds")) tx.tds = entry.getString("tds");
                        if (entry.has("date")) tx.date = entry.getString("date");
                        if (entry.has("user_name")) entry.getString("user_name");
                        if (entry.has("status")) tx.status = entry.getString("status");
                        if (entry.has("remark")) entry.getString("remark");
                        if (entry.has("amount")) tx.amount = entry.getString("amount");
                        if (entry.has("source")) entry.getString("source");
                        if (entry.has("commission")) tx.commission = entry.getString("commission");
                        if (entry.has("rrn_number")) tx.rrnNumber = entry.getString("rrn_number");
                        transactions.add(tx);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transactions;
    }

    /**
     * All twelve keys are required on every entry. One missing key stops parsing at that entry,
     * and the list keeps only the plans before it.
     */
    public static ArrayList<PlanTransaction> parsePlanList(String jsonResponse) {
        ArrayList<PlanTransaction> plans = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    plans = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        plans.add(new PlanTransaction(
                                entry.getString("plan"),
                                entry.getString("operator"),
                                entry.getString("txn_date"),
                                entry.getString("status_name"),
                                entry.getString("transaction_id"),
                                entry.getString("message"),
                                entry.getString("amount"),
                                entry.getString("status_id"),
                                entry.getString("mobile"),
                                entry.getString("email"),
                                entry.getString("ott_plan_id"),
                                entry.getString("source")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plans;
    }

    /**
     * Each key is optional. A key that is present must hold the type read for it: status_id an
     * int, balance_amount, current_balance and amount doubles, and is_amt_deducted a boolean.
     * Otherwise the getter throws and parsing stops at that entry.
     */
    public static ArrayList<TransactionDetails> parseTransactionDetailsList(String jsonResponse) {
        ArrayList<TransactionDetails> list = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    list = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        TransactionDetails td = new TransactionDetails();
                        JSONObject entry = array.getJSONObject(i);
                        if (entry.has("transaction_id")) td.transactionId = entry.getString("transaction_id");
                        // getInt accepts a numeric string as well as a number, and a fractional
                        // number is truncated toward zero.
                        if (entry.has("status_id")) td.statusId = entry.getInt("status_id");
                        if (entry.has("bank_rrn")) td.bankRrn = entry.getString("bank_rrn");
                        if (entry.has("mobile")) td.mobile = entry.getString("mobile");
                        if (entry.has("bank_name")) td.bankName = entry.getString("bank_name");
                        if (entry.has("balance_amount")) td.balanceAmount = entry.getDouble("balance_amount");
                        if (entry.has("transaction_type")) td.transactionType = entry.getString("transaction_type");
                        if (entry.has("message")) td.message = entry.getString("message");
                        if (entry.has("status_name")) td.statusName = entry.getString("status_name");
                        if (entry.has("aadhar_number")) td.aadharNumber = entry.getString("aadhar_number");
                        if (entry.has("account_number")) td.accountNumber = entry.getString("account_number");
                        if (entry.has("inserted_on")) td.insertedOn = entry.getString("inserted_on");
                        if (entry.has("current_balance")) td.currentBalance = entry.getDouble("current_balance");
                        if (entry.has("vendor_transaction_id")) td.vendorTransactionId = entry.getString("vendor_transaction_id");
                        if (entry.has("cd_pk_id")) td.cdPkId = entry.getString("cd_pk_id");
                        if (entry.has("bank_id")) td.bankId = entry.getString("bank_id");
                        // org.json's getBoolean accepts true/false or the strings "true"/"false"
                        // in any case. Any other value throws.
                        if (entry.has("is_amt_deducted")) td.isAmtDeducted = entry.getBoolean("is_amt_deducted");
                        if (entry.has("beneficiary_name")) td.beneficiaryName = entry.getString("beneficiary_name");
                        if (entry.has("amount")) td.amount = entry.getDouble("amount");
                        if (entry.has("super_distributor_tds")) td.superDistributorTds = entry.getString("super_distributor_tds");
                        if (entry.has("master_distributor_tds")) td.masterDistributorTds = entry.getString("master_distributor_tds");
                        if (entry.has("distributor_tds")) td.distributorTds = entry.getString("distributor_tds");
                        if (entry.has("agent_tds")) td.agentTds = entry.getString("agent_tds");
                        if (entry.has("user_id")) td.userId = entry.getString("user_id");
                        if (entry.has("super_distributor_id")) td.superDistributorId = entry.getString("super_distributor_id");
                        if (entry.has("master_distributor_id")) td.masterDistributorId = entry.getString("master_distributor_id");
                        if (entry.has("distributor_id")) td.distributorId = entry.getString("distributor_id");
                        if (entry.has("agent_id")) td.agentId = entry.getString("agent_id");
                        if (entry.has("super_distributor_commission")) td.superDistributorCommission = entry.getString("super_distributor_commission");
                        if (entry.has("master_distributor_commission")) td.masterDistributorCommission = entry.getString("master_distributor_commission");
                        if (entry.has("distributor_commission")) td.distributorCommission = entry.getString("distributor_commission");
                        if (entry.has("agent_commission")) td.agentCommission = entry.getString("agent_commission");
                        if (entry.has("discount")) td.discount = entry.getString("discount");
                        list.add(td);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * action_data is a single object here, not an array, so the returned list holds at most one
     * PanDetails.
     */
    public static ArrayList<PanDetails> parsePanDetails(String jsonResponse) {
        ArrayList<PanDetails> result = null;
        // A null response skips parsing and returns null.
        if (jsonResponse != null) {
            try {
                JSONObject json = new JSONObject(jsonResponse);
                if (json.has("service_response_code") && !json.isNull("service_response_code")
                        && json.getInt("service_response_code") == 200
                        && json.has("service_response_data") && !json.isNull("service_response_data")) {
                    JSONObject data = json.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        result = new ArrayList<>();
                        // All five PAN keys are required. One missing key leaves the list created
                        // above empty rather than null.
                        JSONObject panData = data.getJSONObject("action_data");
                        result.add(new PanDetails(
                                panData.getString("pan_number"),
                                panData.getString("name"),
                                panData.getString("dob"),
                                panData.getString("address"),
                                panData.getString("pincode")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null means null input, a non-200 envelope, or no action_data. An empty list means
        // action_data was present but could not be read.
        return result;
    }

    /**
     * Parses the full user/org details list, including associated bank accounts.
     */
    public static ArrayList<UserDetails> parseUserDetailsList(String jsonResponse) {
        // Returns null unless the envelope is 200 and action_data is present. Each array entry
        // yields one UserDetails.
        ArrayList<UserDetails> list = null;
        ArrayList<BankAccount2> bankAccounts = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    list = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        // A user_bank that is JSON null is handled the same way as a missing one.
                        if (entry.has("user_bank") && !entry.isNull("user_bank")) {
                            JSONArray banks = entry.getJSONArray("user_bank");
                            for (int j = 0; j < banks.length(); j++) {
                                JSONObject bank = banks.getJSONObject(j);
                                bankAccounts.add(new BankAccount2(
                                        bank.getString("bank_name"),
                                        bank.getString("account_number")));
                            }
                        } else {
                            bankAccounts = new ArrayList<>();
                        }
                        // All thirteen scalar keys are required for every entry. One missing key
                        // stops parsing, and the list keeps only the users added before it.
                        list.add(new UserDetails(
                                entry.getString("business_name"),
                                entry.getString("org_name"),
                                entry.getString("user_logo"),
                                entry.getString("category"),
                                entry.getString("kyc_completion_date"),
                                entry.getString("is_lorvitor"),
                                entry.getString("agent_name"),
                                entry.getString("registered_address"),
                                entry.getString("pan_number"),
                                entry.getString("comp_code"),
                                entry.getString("department"),
                                entry.getString("validity"),
                                entry.getString("state"),
                                bankAccounts));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the material list, returning one group per action_data entry,
     * each holding its BO materials and its B2B materials.
     */
    public static ArrayList<MaterialGroup> parseMaterialList(String jsonResponse) {
        // Returns null unless the envelope is 200 and action_data is present. Each action_data
        // entry yields exactly one MaterialGroup, even when it has neither bo_data nor b2b_data.
        ArrayList<MaterialGroup> groups = null;
        ArrayList<MaterialDocument> boMaterials = new ArrayList<>();
        ArrayList<B2bMaterialDocument> b2bMaterials = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    groups = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        // A bo_data or b2b_data value that is JSON null is handled the same way as
                        // a missing one.
                        if (entry.has("bo_data") && !entry.isNull("bo_data")) {
                            JSONArray boArray = entry.getJSONArray("bo_data");
                            for (int j = 0; j < boArray.length(); j++) {
                                JSONObject doc = boArray.getJSONObject(j);
                                System.out.println("Material Name:" + doc.get("material_name"));
                                // All six document keys are required. One missing key in either
                                // array stops parsing, and no group is added for that entry or any
                                // later entry.
                                boMaterials.add(new MaterialDocument(
                                        doc.getString("document_url"),
                                        doc.getString("material_name"),
                                        doc.getString("inserted_on"),
                                        doc.getString("image_id"),
                                        doc.getString("document_id"),
                                        doc.getString("is_upload")));
                            }
                        } else {
                            boMaterials = new ArrayList<>();
                        }
                        if (entry.has("b2b_data") && !entry.isNull("b2b_data")) {
                            JSONArray b2bArray = entry.getJSONArray("b2b_data");
                            for (int j = 0; j < b2bArray.length(); j++) {
                                JSONObject doc = b2bArray.getJSONObject(j);
                                System.out.println("Material Name:" + doc.get("material_name"));
                                b2bMaterials.add(new B2bMaterialDocument(
                                        doc.getString("document_url"),
                                        doc.getString("material_name"),
                                        doc.getString("inserted_on"),
                                        doc.getString("image_id"),
                                        doc.getString("document_id"),
                                        doc.getString("is_upload")));
                            }
                        } else {
                            b2bMaterials = new ArrayList<>();
                        }
                        groups.add(new MaterialGroup(boMaterials, b2bMaterials));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    /**
     * All twelve reward keys are required on every entry, and each is read as a string.
     */
    public static ArrayList<RewardInfo> parseRewardList(String jsonResponse) {
        ArrayList<RewardInfo> list = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    list = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        // One missing key stops the loop, and the returned list holds only the
                        // rewards before the failing entry.
                        list.add(new RewardInfo(
                                entry.getString("tnc"),
                                entry.getString("txn_count"),
                                entry.getString("actual_txn_count"),
                                entry.getString("txn_amount"),
                                entry.getString("actual_txn_amount"),
                                entry.getString("sign_up_count"),
                                entry.getString("actual_sign_up_count"),
                                entry.getString("valid_till"),
                                entry.getString("reward_value"),
                                entry.getString("is_reward_type_amount"),
                                entry.getString("give_reward"),
                                entry.getString("onboard_id")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
