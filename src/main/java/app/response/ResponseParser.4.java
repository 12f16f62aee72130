package app.response;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.data.model.Department;
import app.core.data.model.DmtCharge;
import app.core.data.model.DthCharge;
import app.core.data.model.FundTransaction;
import app.core.data.model.CustomerPayment;
import app.core.data.model.Pincode;
import app.core.data.model.PincodeDetail;
import app.core.data.model.RechargePlan;
import app.core.data.model.TopupReport;
import app.core.data.model.TransactionInfo;
import app.core.data.model.WithdrawRecord;

// Turns JSON service responses into lists of transaction, payment, withdrawal, topup,
// pincode, department and charge records.
public class ResponseParser {

    /**
     * Builds one FundTransaction per action_data element and sets only the fields whose keys are
     * present, so absent keys leave the model's defaults. Returns null when the code is missing,
     * null or not 200, when service_response_data is missing or null, or when action_data is
     * absent. An empty array gives an empty list.
     */
    public static ArrayList<FundTransaction> parseFundTransactions(String response) {
        ArrayList<FundTransaction> funds = null;
        try {
            JSONObject obj = new JSONObject(response);
            // Each parser here applies the same envelope rule: service_response_code must be
            // present, not JSON null, and equal to 200.
            if (obj.has("service_response_code") && !obj.isNull("service_response_code")) {
                int responseCode = obj.getInt("service_response_code");
                if (responseCode == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject objServiceResponse = obj.getJSONObject("service_response_data");
                        if (objServiceResponse.has("action_data")) {
                            // The list exists before the loop starts, so a failure on any element
                            // returns the elements already added. With five entries where the
                            // fourth has a non-numeric "amount", the caller gets a list of three
                            // and no sign that the parse stopped early.
                            funds = new ArrayList<>();
                            JSONArray jsonArray = objServiceResponse.getJSONArray("action_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FundTransaction fund = new FundTransaction();
                                JSONObject objData = jsonArray.getJSONObject(i);
                                if (objData.has("paymode")) {
                                    // has() is true even for a key holding JSON null. getInt,
                                    // getDouble and getBoolean throw when the value cannot be
                                    // converted, and the catch below handles that.
                                    fund.payMode = objData.getInt("paymode");
                                }

                                if (objData.has("status")) {
                                    fund.statusId = objData.getInt("status");
                                }

                                if (objData.has("amount")) {
                                    fund.amount = objData.getDouble("amount");
                                }

                                if (objData.has("transaction_id")) {
                                    fund.id = objData.getString("transaction_id");
                                }

                                if (objData.has("inserted_date")) {
                                    fund.insertedOn = objData.getString("inserted_date");
                                }

                                if (objData.has("status_name")) {
                                    fund.statusName = objData.getString("status_name");
                                }

                                if (objData.has("pay_mode_name")) {
                                    fund.payModeName = objData.getString("pay_mode_name");
                                }

                                if (objData.has("vpa_id")) {
                                    fund.vpaId = objData.getString("vpa_id");
                                }

                                if (objData.has("proof")) {
                                    fund.proof = objData.getString("proof");
                                }

                                if (objData.has("verified")) {
                                    fund.verified = objData.getBoolean("verified");
                                }

                                if (objData.has("need_proof")) {
                                    fund.needProof = objData.getBoolean("need_proof");
                                }

                                if (objData.has("proof_uploaded")) {
                                    fund.proofUploaded = objData.getBoolean("proof_uploaded");
                                }

                                // deposit_details must hold a JSON object. Only its "remark" is
                                // copied into the record.
                                if (objData.has("deposit_details")) {
                                    JSONObject objDetails = objData.getJSONObject("deposit_details");
                                    if (objDetails != null) {
                                        if (objDetails.has("remark")) {
                                            fund.remark = objDetails.getString("remark");
                                        }
                                    }
                                }
                                funds.add(fund);
                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {
            // Every failure ends here, including a null or unparsable response, a wrong value type
            // or a missing required key. The method then returns whatever funds holds: null if the
            // list was never created, otherwise the records added before the failure.
            ex.printStackTrace();
        }
        return funds;
    }

    /**
     * Builds one TransactionInfo per action_data element. All forty keys are read with getString,
     * so every element must carry every key. If the third of four elements lacks "otp", the loop
     * stops and the caller gets the first two. Returns null when the envelope check fails.
     */
    public static ArrayList<TransactionInfo> parseTransactionReports(String response) {
        ArrayList<TransactionInfo> reportTxns = null;
        try {
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceResponse = objJsonData.getJSONObject("service_response_data");
                        if (objServiceResponse.has("action_data")) {
                            reportTxns = new ArrayList<>();
                            JSONArray jsonArray = objServiceResponse.getJSONArray("action_data");
                            for(int i=0; i<jsonArray.length(); i++){
                                JSONObject objData = jsonArray.getJSONObject(i);
                                // Values are matched to the TransactionInfo constructor by
                                // position only. Every argument is a String, so swapping two keys
                                // here still compiles and silently fills the wrong fields.
                                TransactionInfo reportTxn = new TransactionInfo(
                                        objData.getString("transaction_id"),
                                        objData.getString("status"),
                                        objData.getString("customer_mobile"),
                                        objData.getString("customer_name"),
                                        objData.getString("card_number"),
                                        objData.getString("network"),
                                        objData.getString("refid"),
                                        objData.getString("ackno"),
                                        objData.getString("otp"),
                                        objData.getString("amount"),
                                        objData.getString("status_name"),
                                        objData.getString("txn_date"),
                                        objData.getString("bank_rrn"),
                                        objData.getString("transaction_source"),
                                        objData.getString("current_balance"),
                                        objData.getString("message"),
                                        objData.getString("user_id"),
                                        objData.getString("distributor_id"),
                                        objData.getString("super_distributor_id"),
                                        objData.getString("master_distributor_id"),
                                        objData.getString("agent_id"),
                                        objData.getString("distributor_profit"),
                                        objData.getString("super_distributor_profit"),
                                        objData.getString("master_distributor_profit"),
                                        objData.getString("agent_profit"),
                                        objData.getString("status_id"),
                                        objData.getString("inserted_on"),
                                        objData.getString("is_profit_given"),
                                        objData.getString("master_distributor_charge"),
                                        objData.getString("master_distributor_gst_on_charge"),
                                        objData.getString("master_distributor_gst_reimbursed"),
                                        objData.getString("super_distributor_charge"),
                                        objData.getString("super_distributor_gst_on_charge"),
                                        objData.getString("super_distributor_gst_reimbursed"),
                                        objData.getString("distributor_charge"),
                                        objData.getString("distributor_gst_on_charge"),
                                        objData.getString("distributor_gst_reimbursed"),
                                        objData.getString("agent_charge"),
                                        objData.getString("agent_gst_on_charge"),
                                        objData.getString("agent_gst_reimbursed")
                                );
                                reportTxns.add(reportTxn);
                            }



                        }
                    }
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return reportTxns;
    }

    /**
     * Builds one CustomerPayment per action_data element. All nine keys are required, and a
     * missing one stops the loop with the payments already added. Returns null when the envelope
     * check fails.
     */
    public static ArrayList<CustomerPayment> parseCustomerPayments(String response) {
        ArrayList<CustomerPayment> payments = null;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("service_response_code") && !obj.isNull("service_response_code")) {
                // i holds the response code only for the check below. It is then reused as the
                // loop index.
                int i = obj.getInt("service_response_code");
                if (i == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject objServiceResponse = obj.getJSONObject("service_response_data");
                        if (objServiceResponse.has("action_data")) {
                            payments = new ArrayList<>();
                            JSONArray jsonArray = objServiceResponse.getJSONArray("action_data");
                            for (i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Arguments are passed by position to the CustomerPayment
                                // constructor and are all strings, so their order must follow its
                                // parameters.
                                CustomerPayment payment = new CustomerPayment(

                                        jsonObject.getString("transaction_id"),
                                        jsonObject.getString("amount"),
                                        jsonObject.getString("customer_email"),
                                        jsonObject.getString("customer_mobile"),
                                        jsonObject.getString("inserted_on"),
                                        jsonObject.getString("reference_id"),
                                        jsonObject.getString("status_name"),
                                        jsonObject.getString("status_id"),
                                        jsonObject.getString("url")
                                );
                                payments.add(payment);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return payments;
    }

    /**
     * The record receives withdraw_by, transaction_id, date, status, remark and amount when each
     * is present. A successful parse returns from inside the block. A failed envelope check
     * returns null.
     */
    public static ArrayList<WithdrawRecord> parseWithdrawals(String response) {
        ArrayList<WithdrawRecord> list = null;
        try{
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceData = objJsonData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            list = new ArrayList<>();
                            JSONArray jsonArray = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                WithdrawRecord record = new WithdrawRecord();
                                JSONObject objData = jsonArray.getJSONObject(i);
                                if (objData.has("ref_id")) {
                                    objData.getString("ref_id");
                                }
                                if (objData.has("withdraw_by")) {
                                    record.withdrawBy = objData.getString("withdraw_by");
                                }
                                if (objData.has("deposit_mode")) {
                                    objData.getString("deposit_mode");
                                }
                                if (objData.has("transaction_id")) {
                                    record.transactionId = objData.getString("transaction_id");
                                }
                                if (objData.has("date")) {
                                    record.date = objData.getString("date");
                                }
                                if (objData.has("user_name")) {
                                    objData.getString("user_name");
                                }
                                if (objData.has("status")) {
                                    record.status = objData.getString("status");
                                }
                                if (objData.has("remark")) {
                                    record.remark = objData.getString("remark");
                                }
                                if (objData.has("amount")) {
                                    // A non-numeric amount throws, and the catch then returns the
                                    // records added before this one.
                                    record.amount = objData.getDouble("amount");
                                }
                                if (objData.has("source")) {
                                    objData.getString("source");
                                }
                                if (!objData.isNull("commission") && objData.has("commission")) {
                                    objData.getInt("commission");
                                }

                                if (!objData.isNull("rrn_number") && objData.has("rrn_number")) {
                                    objData.getString("rrn_number");
                                }
                                list.add(record);
                            }
                            // Returning here keeps the assignment below from clearing a built
                            // list. That assignment runs only when an envelope check failed.
                            return list;
                        }
                    }
                }
            }
            list = null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Here action_data must be an object, not an array, and the rows sit under its "dthconnection"
     * key. A null response returns null without parsing. A missing or null "dthconnection" also
     * returns null even when the code is 200.
     */
    public static ArrayList<DthCharge> parseDthCharges(String response) {

        ArrayList<DthCharge> arrDmtCharges = null;
        if (response == null)
            return null;
        try {
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceData = objJsonData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            JSONObject objActionData = objServiceData.getJSONObject("action_data");
                            if (objActionData.has("dthconnection") && !objActionData.isNull("dthconnection")) {
                                arrDmtCharges = new ArrayList<>();
                                JSONArray jsonCharges = objActionData.getJSONArray("dthconnection");
                                for (int i = 0; i < jsonCharges.length(); i++) {
                                    DthCharge cahrge = new DthCharge();
                                    JSONObject objData = jsonCharges.getJSONObject(i);
                                    if (objData.has("charge_type"))
                                        cahrge.chargeAddingType = objData.getString("charge_type");
                                    if (objData.has("operator_name"))
                                        cahrge.operator = objData.getString("operator_name");
                                    // The JSON "discount" value is the one stored as the charge.
                                    if (objData.has("discount"))
                                        cahrge.charge = objData.getDouble("discount");
                                    if (objData.has("settopbox_name"))
                                        cahrge.settopbox = objData.getString("settopbox_name");
                                    if (objData.has("duration"))
                                        cahrge.duration = objData.getString("duration");
                                    arrDmtCharges.add(cahrge);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrDmtCharges;
    }

    /**
     * This is the only list parser here that never returns null. A null response, a non-200 code,
     * an empty array or a failure before the first element all give an empty list. A failure
     * partway through gives the pincodes added so far. All seven keys are required in every
     * element.
     */
    public static ArrayList<Pincode> parsePincodes(String response) {
        ArrayList<Pincode> arrPincodes = new ArrayList<>();
        if (response == null)
            return arrPincodes;
        try {
            JSONObject objData = new JSONObject(response);
            if (objData.has("service_response_code") && !objData.isNull("service_response_code")) {
                int responseCode = objData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objData.has("service_response_data") && !objData.isNull("service_response_data")) {
                        JSONObject objServiceData = objData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            JSONArray jsonPincodes = objServiceData.getJSONArray("action_data");
                            // An empty array leaves the list empty rather than null.
                            if (jsonPincodes != null && jsonPincodes.length() > 0) {
                                arrPincodes.clear();
                                for (int i = 0; i < jsonPincodes.length(); i++) {
                                    JSONObject objPin = jsonPincodes.getJSONObject(i);
                                    Pincode p = new Pincode(objPin.getString("pincode_id"),
                                            objPin.getString("pincode"),
                                            objPin.getString("city_id"),
                                            objPin.getString("city_name"),
                                            objPin.getString("state_id"),
                                            objPin.getString("state_name"),
                                            objPin.getString("mix_name"));
                                    arrPincodes.add(p);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrPincodes;
    }

    /**
     * Builds one TopupReport per action_data element. All twelve keys are required and passed by
     * position, all as strings. A missing key stops the loop with the reports already added.
     * Returns null when the envelope check fails.
     */
    public static ArrayList<TopupReport> parseTopupReports(String response) {
        ArrayList<TopupReport> reportTxns = null;
        try {
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceResponse = objJsonData.getJSONObject("service_response_data");
                        if (objServiceResponse.has("action_data")) {
                            reportTxns = new ArrayList<>();
                            JSONArray jsonArray = objServiceResponse.getJSONArray("action_data");
                            for(int i=0; i<jsonArray.length(); i++){
                                JSONObject objData = jsonArray.getJSONObject(i);
                                TopupReport reportTxn = new TopupReport(
                                        objData.getString("topup_type"),
                                        objData.getString("mobile"),
                                        objData.getString("tds"),
                                        objData.getString("transaction_id"),
                                        objData.getString("date"),
                                        objData.getString("user_name"),
                                        objData.getString("status"),
                                        objData.getString("remark"),
                                        objData.getString("amount"),
                                        objData.getString("source"),
                                        objData.getString("commission"),
                                        objData.getString("rrn_number")
                                );
                                reportTxns.add(reportTxn);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reportTxns;
    }

    /**
     * Builds one Department per element from department, dept_email_id and depart_mobile, all
     * required. A missing key returns the departments built before it. A failed envelope check
     * returns null.
     */
    public static ArrayList<Department> parseDepartments(String response){
        ArrayList<Department> departments = null;
        try{
            JSONObject objJsonData = new JSONObject(response);
            if(objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")){
                int responseCode = objJsonData.getInt("service_response_code");
                if(responseCode == 200){
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")){
                        JSONObject objServiceData = objJsonData.getJSONObject("service_response_data");
                        if(objServiceData.has("action_data")){
                            departments =  new ArrayList<>();
                            JSONArray jsonArray = objServiceData.getJSONArray("action_data");
                            for(int i=0; i<jsonArray.length(); i++){
                                JSONObject objDepartment = jsonArray.getJSONObject(i);
                                Department dept = new Department(objDepartment.getString("department"),
                                        objDepartment.getString("dept_email_id"),
                                        objDepartment.getString("depart_mobile"));
                                departments.add(dept);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return departments;
    }

    /**
     * Keys the details by pincode_id. Unlike parsePincodes, this returns null for a null response,
     * a non-200 code, a missing action_data or an empty array, so callers must null-check the map.
     * Only pincode_id, pincode and mix_name end up in the detail.
     */
    public static HashMap<Long, PincodeDetail> parsePincodeMap(String response) {
        HashMap<Long, PincodeDetail> pincodeMap = null;
        if (response == null)
            return pincodeMap;
        try {
            JSONObject objData = new JSONObject(response);
            if (objData.has("service_response_code") && !objData.isNull("service_response_code")) {
                int responseCode = objData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objData.has("service_response_data") && !objData.isNull("service_response_data")) {
                        JSONObject objServiceData = objData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            JSONArray jsonPincodes = objServiceData.getJSONArray("action_data");
                            // An empty array leaves pincodeMap null, not empty.
                            if (jsonPincodes != null && jsonPincodes.length() > 0) {

                                pincodeMap = new HashMap<>();
                                for (int i = 0; i < jsonPincodes.length(); i++) {
                                    PincodeDetail pinDetail = new PincodeDetail();
                                    JSONObject objPin = jsonPincodes.getJSONObject(i);
                                    if (objPin.has("pincode_id"))
                                        pinDetail.pincodeId = objPin.getLong("pincode_id");
                                    if(objPin.has("pincode"))
                                        pinDetail.pincode = objPin.getLong("pincode");
                                    if(objPin.has("city_id"))
                                        objPin.getLong("city_id");
                                    if(objPin.has("city_name"))
                                        objPin.getString("city_name");
                                    if(objPin.has("state_id"))
                                        objPin.getLong("state_id");
                                    if(objPin.has("state_name"))
                                        objPin.getString("state_name");
                                    if(objPin.has("mix_name"))
                                        pinDetail.locality = objPin.getString("mix_name");
                                    // put replaces an earlier entry with the same key. Two rows
                                    // with pincode_id 7 leave a single entry holding the second
                                    // row. Rows without pincode_id all share pincodeId's default
                                    // value and overwrite one another in the same way.
                                    pincodeMap.put(pinDetail.pincodeId, pinDetail);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pincodeMap;
    }

    /**
     * Returns action_data as text. When any envelope check fails or parsing throws, it returns ""
     * instead.
     */
    public static String getActionData(String response) {
        String actionData = "";
        try {
            JSONObject objData = new JSONObject(response);
            if (objData.has("service_response_code") && !objData.isNull("service_response_code")) {
                int responseCode = objData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objData.has("service_response_data") && !objData.isNull("service_response_data")) {
                        JSONObject objServiceData = objData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            // This returns early, so actionData keeps its initial value only on
                            // the failure paths.
                            return objServiceData.getString("action_data");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return actionData;
    }

    /**
     * Same layout as parseDthCharges, but the rows are read from action_data's "dmt" array. A null
     * response, a failed envelope check or a missing or null "dmt" returns null. An empty "dmt"
     * array returns an empty list.
     */
    public static ArrayList<DmtCharge> parseDmtCharges(String response) {
        ArrayList<DmtCharge> arrDmtCharges = null;
        if (response == null)
            return null;
        try {
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceData = objJsonData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                           JSONObject objActionData = objServiceData.getJSONObject("action_data");
                           if (objActionData.has("dmt") && !objActionData.isNull("dmt")) {
                               arrDmtCharges = new ArrayList<>();
                               JSONArray jsonCharges = objActionData.getJSONArray("dmt");
                               for (int i = 0; i < jsonCharges.length(); i++) {
                                   DmtCharge cahrge = new DmtCharge();
                                   JSONObject objData = jsonCharges.getJSONObject(i);
                                   if (objData.has("charge_type"))
                                       cahrge.chargeAddingType = objData.getString("charge_type");
                                   if (objData.has("amount_range"))
                                       cahrge.amountRange = objData.getString("amount_range");
                                   if (objData.has("channel"))
                                       cahrge.channel = objData.getString("channel");
                                   if (objData.has("discount"))
                                       cahrge.charge = objData.getDouble("discount");
                                   arrDmtCharges.add(cahrge);
                               }
                           }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrDmtCharges;
    }

    /**
     * Builds one RechargePlan per element and sets only the fields present. A null response
     * returns null without parsing, and an empty array gives an empty list. Note the renames:
     * talk_time goes to balance, price to amount and description to desc.
     */
    public static ArrayList<RechargePlan> parseRechargePlans(String response) {
        ArrayList<RechargePlan> arrPlans = null;
        if (response == null)
            return arrPlans;
        try {
            JSONObject objData = new JSONObject(response);
            if (objData.has("service_response_code") && !objData.isNull("service_response_code")) {
                int responseCode = objData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objData.has("service_response_data") && !objData.isNull("service_response_data")) {
                        JSONObject objServiceData = objData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            arrPlans = new ArrayList<>();
                            JSONArray jsonPlans = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < jsonPlans.length(); i++) {
                                RechargePlan plan = new RechargePlan();
                                JSONObject objPlan = jsonPlans.getJSONObject(i);
                                if (objPlan.has("plan_id"))
                                    plan.id = objPlan.getLong("plan_id");
                                if (objPlan.has("operator_id"))
                                    plan.operatorId = objPlan.getInt("operator_id");
                                if (objPlan.has("operator_name"))
                                    plan.operatorName = objPlan.getString("operator_name");
                                if (objPlan.has("category_id"))
                                    plan.categoryId = objPlan.getInt("category_id");
                                if (objPlan.has("category"))
                                    plan.categoryName = objPlan.getString("category");
                                if (objPlan.has("circle_id"))
                                    plan.circleId = objPlan.getInt("circle_id");
                                if (objPlan.has("circle_name"))
                                    plan.circleName = objPlan.getString("circle_name");
                                if (objPlan.has("talk_time"))
                                    plan.balance = objPlan.getDouble("talk_time");
                                if (objPlan.has("validity"))
                                    plan.validity = objPlan.getInt("validity");
                                if (objPlan.has("price"))
                                    plan.amount = objPlan.getDouble("price");
                                if (objPlan.has("description"))
                                    plan.desc = objPlan.getString("description");
                                if (objPlan.has("service_id"))
                                    plan.serviceId = objPlan.getInt("service_id");
                                if (objPlan.has("service_name"))
                                    plan.serviceName = objPlan.getString("service_name");
                                if (objPlan.has("sd_channel"))
                                    plan.sdChannelId = objPlan.getInt("sd_channel");
                                if (objPlan.has("hd_channel"))
                                    plan.hdChannelId = objPlan.getInt("hd_channel");
                                arrPlans.add(plan);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrPlans;
    }
}
