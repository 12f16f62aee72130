package app.response;

import app.core.net.body.BillParam;
import app.core.net.body.BillPayment;
import app.core.net.body.BillReceipt;
import app.core.net.body.BillerReport;
import app.core.net.body.ComplainRecord;
import app.core.net.body.ComplainType;
import app.core.net.body.ComplainTypeOption;
import app.core.net.body.IssueItem;
import app.core.net.body.NotificationItem;
import app.core.net.body.OperatorInfo;
import app.core.net.body.OperatorPlan;
import app.core.net.body.OperatorPlanList;
import app.core.net.body.OttPlanDetail;
import app.core.net.body.ServiceIssue;
import app.core.net.body.TransactionReport;
import app.core.net.body.TransactionSummary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each parser expects an envelope of the form {service_response_code, service_response_data:
 * {action_data}} and reads action_data only when the code is exactly 200. A missing or null code,
 * any other code, or a missing service_response_data or action_data makes the list parsers return
 * null. The exceptions are parseTransactions3 and the two text extractors, described at each.
 * Every parser catches all exceptions, prints the stack trace and returns whatever it had built by
 * then, so callers never see a parse error thrown.
 */
public class ResponseParser {
    public static final String TAG = ResponseParser.class.getSimpleName();


    /**
     * Builds one ComplainRecord per element of the action_data array. Returns null for a null
     * response, a non-200 code or a missing action_data. Returns an empty list for an empty array.
     */
    public static ArrayList<ComplainRecord> parseComplaints3(String strResponse) {
        ArrayList<ComplainRecord> list = null;
        try {
            // This method and parseTransactionDetails are the only parsers that skip a null
            // response before parsing. Everywhere else a null string fails inside the try and ends
            // up in the catch.
            if (strResponse != null){
                JSONObject jdataJson = new JSONObject(strResponse);

                if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                    int strStatusCode = jdataJson.getInt("service_response_code");
                    if (strStatusCode == 200){
                        if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                            JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                            if (objServiceData.has("action_data")){
                                // The list exists before the loop starts, so a failure on one
                                // element returns the records already added. For example, if the
                                // third of five elements is not an object, the caller gets a list
                                // of two rather than null.
                                list = new ArrayList<>();
                                JSONArray arrActionData = objServiceData.getJSONArray("action_data");
                                for (int i = 0; i < arrActionData.length(); i++) {
                                    ComplainRecord record = new ComplainRecord();
                                    JSONObject objDetailData = arrActionData.getJSONObject(i);

                                    // Every key is optional. An absent key leaves that field at
                                    // the ComplainRecord default. has() is true for a key whose
                                    // value is JSON null, so such a key still reaches getString.
                                    if (objDetailData.has("inserted_on"))
                                        record.insertedOn = objDetailData.getString("inserted_on");
                                    if (objDetailData.has("complain_id"))
                                        record.complainId = objDetailData.getString("complain_id");
                                    if (objDetailData.has("complain_type_id"))
                                        objDetailData.getString("complain_type_id");
                                    if (objDetailData.has("complain_type_name"))
                                        record.complainTypeName = objDetailData.getString("complain_type_name");
                                    if (objDetailData.has("transaction_id"))
                                        record.transactionId = objDetailData.getString("transaction_id");
                                    if (objDetailData.has("issue_id"))
                                        objDetailData.getString("issue_id");
                                    if (objDetailData.has("issue_name"))
                                        record.issueName = objDetailData.getString("issue_name");
                                    if (objDetailData.has("comments"))
                                        record.comments = objDetailData.getString("comments");
                                    if (objDetailData.has("status_id"))
                                        objDetailData.getString("status_id");
                                    if (objDetailData.has("status_name"))
                                        record.statusName = objDetailData.getString("status_name");
                                    if (objDetailData.has("resolution"))
                                        record.resolution = objDetailData.getString("resolution");
                                    if (objDetailData.has("inserted_by"))
                                        objDetailData.getString("inserted_by");

                                    list.add(record);
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            // Parse and type errors end here, and the method falls through to return the list as
            // it stood: null, or partly filled.
            ex.printStackTrace();
        }
        return list;
    }


    /**
     * Returns the string stored under action_data.data. The result is "" rather than null when the
     * code is not 200, when action_data is absent or null, when data is absent, or when parsing
     * fails.
     */
    public static String extractActionDataText(String strResponse){
        String strActionData3 = "";
        try {
            JSONObject jdataJson = new JSONObject(strResponse);

            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    // Unlike the other parsers, this one does not check service_response_data with
                    // has() first. A 200 response without it throws here, and the method returns
                    // "".
                    JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                    if (objServiceData.has("action_data") && !objServiceData.isNull("action_data")){
                        // Here action_data must be an object. An array or a plain string under
                        // that key throws, and the method returns "".
                        JSONObject objActionData = objServiceData.getJSONObject("action_data");
                        if (objActionData.has("data")){
                            strActionData3 = objActionData.getString("data");
                            // The extracted value goes to standard output on every successful
                            // read.
                            System.out.println("strResponse:"+strActionData3);
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return strActionData3;
    }

    /**
     * Returns action_data as a string. The result is null rather than "" on a non-200 code, on
     * missing data or on a parse failure.
     */
    public static String extractActionData2(String strResponse){
        String strActionData2 = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            strActionData2 = String.valueOf(objServiceData.getString("action_data"));
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return strActionData2;
    }

    /**
     * Builds one ComplainType per element of the action_data array. It reads the same three keys
     * as parseComplainTypeOptions and follows the same null and partial-list rules as
     * parseComplaints3.
     */
    public static ArrayList<ComplainType> parseComplainTypes(String strResponse){
        ArrayList<ComplainType> complainTypes = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            complainTypes = new ArrayList<>();
                            JSONArray arrActionData = objServiceData.getJSONArray("action_data");
                            for(int i = 0; i < arrActionData.length(); i++){
                                ComplainType complainType = new ComplainType();
                                JSONObject objData = arrActionData.getJSONObject(i);
                                if (objData.has("complain_type_id")){
                                    complainType.complainTypeId = objData.getString("complain_type_id");
                                }
                                if (objData.has("complain_type_name")){
                                    complainType.complainTypeName = objData.getString("complain_type_name");
                                }
                                // is_service goes through getBoolean, so a value that cannot be
                                // read as a boolean throws. The list then returns with only the
                                // types added before this element.
                                if (objData.has("is_service")){
                                    complainType.isService = objData.getBoolean("is_service");
                                }
                                complainTypes.add(complainType);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return complainTypes;
    }


    /**
     * action_data is a single object here, so the list holds at most one OttPlanDetail.
     */
    public static ArrayList<OttPlanDetail> parseTransactions3(String strResponse) {
        ArrayList<OttPlanDetail> ottPlanDetails = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        // The list is created before action_data is checked. A 200 response with
                        // service_response_data but no action_data therefore returns an empty
                        // list, not null.
                        ottPlanDetails = new ArrayList<>();
                        if (objServiceData.has("action_data")){
                            JSONObject actionData = objServiceData.getJSONObject("action_data");
                            // All eight keys are required. If any one is missing, the exception
                            // skips the add, and the caller gets the empty list created above
                            // rather than null.
                            OttPlanDetail ottPlanDetail = new OttPlanDetail(actionData.getString("transaction_id"),
                                    actionData.getString("message"),actionData.getString("amount"),
                                    actionData.getString("status_id"),actionData.getString("mobile"),
                                    actionData.getString("email"),actionData.getString("ott_plan_id"),
                                    actionData.getString("source"));
                            ottPlanDetails.add(ottPlanDetail);
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return ottPlanDetails;
    }

    /**
     * Builds one NotificationItem per element of the action_data array. All keys are optional, and
     * a failure on one element keeps the items already added.
     */
    public static ArrayList<NotificationItem> parseNotifications2(String strResponse) {
        ArrayList<NotificationItem> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);

            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrDetailData = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrDetailData.length(); i++){
                                NotificationItem notificationItem = new NotificationItem();
                                JSONObject objData = arrDetailData.getJSONObject(i);
                                // message and service_name are the only keys here that are also
                                // skipped when their value is JSON null. For the other keys, a
                                // present-but-null value still reaches the getter.
                                if (objData.has("message") && !objData.isNull("message")){
                                    notificationItem.message = objData.getString("message");
                                }
                                if (objData.has("notification_message_id")){
                                    // notification_message_id is read with getInt, unlike the
                                    // string ids elsewhere. A value that cannot be read as a
                                    // number throws and stops the loop at this element.
                                    notificationItem.notificationMessageId = objData.getInt("notification_message_id");
                                }
                                if (objData.has("notification_image")){
                                    notificationItem.notificationImage = objData.getString("notification_image");
                                }
                                if (objData.has("notification_read_status")){
                                    notificationItem.notificationReadStatus = objData.getBoolean("notification_read_status");
                                }
                                if (objData.has("title")){
                                    notificationItem.title = objData.getString("title");
                                }
                                if (objData.has("expire_on")){
                                    notificationItem.expireOn = objData.getString("expire_on");
                                }
                                if (objData.has("encrypted_id")){
                                    notificationItem.encryptedId = objData.getString("encrypted_id");
                                }
                                if (objData.has("is_promotional")){
                                    notificationItem.isPromotional = objData.getBoolean("is_promotional");
                                }
                                if (objData.has("service_name") && !objData.isNull("service_name")){
                                    notificationItem.serviceName = objData.getString("service_name");
                                }
                                if (objData.has("inserted_on")){
                                    notificationItem.insertedOn = objData.getString("inserted_on");
                                }
                                if (objData.has("short_description")){
                                    notificationItem.shortDescription = objData.getString("short_description");
                                }
                                if (objData.has("button_text")){
                                    notificationItem.buttonText = objData.getString("button_text");
                                }
                                if (objData.has("button_flag")){
                                    notificationItem.buttonFlag = objData.getString("button_flag");
                                }
                                if (objData.has("button_url")){
                                    notificationItem.buttonUrl = objData.getString("button_url");
                                }
                                if (objData.has("button_service_id")){
                                    notificationItem.buttonServiceId = objData.getString("button_service_id");
                                }
                                list.add(notificationItem);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the same three keys, with the same rules, as parseComplainTypes, but into
     * ComplainTypeOption.
     */
    public static ArrayList<ComplainTypeOption> parseComplainTypeOptions(String strResponse) {
        ArrayList<ComplainTypeOption> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrComplainTypeOptions = objServiceData.getJSONArray("action_data");
                            for(int i = 0; i < arrComplainTypeOptions.length(); i++){
                                ComplainTypeOption option = new ComplainTypeOption();
                                JSONObject objData = arrComplainTypeOptions.getJSONObject(i);
                                if (objData.has("complain_type_id")){
                                    option.complainTypeId = objData.getString("complain_type_id");
                                }
                                if (objData.has("complain_type_name")){
                                    option.complainTypeName = objData.getString("complain_type_name");
                                }
                                if (objData.has("is_service")){
                                    option.isService = objData.getBoolean("is_service");
                                }
                                list.add(option);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one BillPayment per element of the action_data array. Each payment carries its own
     * BillParam and BillReceipt lists taken from nested arrays.
     */
    public static ArrayList<BillPayment> parseBillPayments(String strResponse) {
        ArrayList<BillPayment> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrBillPayments = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrBillPayments.length(); i++){
                                JSONObject objData = arrBillPayments.getJSONObject(i);
                                // param_data and receipt_data are both required arrays. A payment
                                // that lacks either one stops the whole parse, and the list keeps
                                // only the payments before it.
                                JSONArray arrParamData = objData.getJSONArray("param_data");
                                JSONArray arrReceiptData = objData.getJSONArray("receipt_data");
                                ArrayList<BillParam> billParams = new ArrayList<>();
                                ArrayList<BillReceipt> billReceipts = new ArrayList<>();
                                for (int p = 0; p < arrParamData.length(); p++){
                                    JSONObject objParamData = arrParamData.getJSONObject(p);
                                    // Each param entry must have all four keys: ParamName,
                                    // ParamValue, receipt_column and receipt_value.
                                    BillParam param = new BillParam(objParamData.getString("ParamName"),
                                            objParamData.getString("ParamValue"),objParamData.getString("receipt_column"),
                                            objParamData.getString("receipt_value"));
                                    billParams.add(param);
                                }
                                for (int p = 0; p < arrReceiptData.length(); p++){
                                    JSONObject objReceiptData = arrReceiptData.getJSONObject(p);
                                    BillReceipt receipt = new BillReceipt(objReceiptData.getString("receipt_column"),objReceiptData.getString("receipt_value"));
                                    billReceipts.add(receipt);
                                }
                                // The nested lists are built before the payment. A failure in
                                // them, or in any of the eleven required keys here, drops this
                                // payment entirely instead of adding a partial one.
                                BillPayment payment = new BillPayment(objData.getString("agency_name"),
                                        objData.getString("mobile_number"),objData.getString("txn_date"),
                                        objData.getString("bill_date"),objData.getString("amount"),
                                        objData.getString("transaction_id"),objData.getString("transaction_date"),
                                        objData.getString("status_id"),objData.getString("status_name"),
                                        objData.getString("biller_type"),objData.getString("biller_name"),
                                        billParams,billReceipts);
                                list.add(payment);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * action_data is an object with an operator array and a plan array. The result is a list
     * holding a single OperatorPlanList that wraps both flat lists.
     */
    public static ArrayList<OperatorPlanList> parseOperatorPlans(String strResponse) {
        ArrayList<OperatorPlanList> list = null;
        try{
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            // Operators and plans stay in two separate lists. Both carry
                            // ott_operator_id, but this method does not match plans to operators.
                            ArrayList<OperatorInfo> operatorInfos = new ArrayList<>();
                            ArrayList<OperatorPlan> operatorPlans = new ArrayList<>();
                            JSONObject objActionData = objServiceData.getJSONObject("action_data");
                            JSONArray arrOperator = objActionData.getJSONArray("operator");
                            for (int i = 0; i < arrOperator.length(); i++){
                                JSONObject objOperator = arrOperator.getJSONObject(i);
                                OperatorInfo operatorInfo = new OperatorInfo(objOperator.getString("ott_operator_id"),
                                        objOperator.getString("operator_id"),objOperator.getString("operator_code"),
                                        objOperator.getString("operator_name"));
                                operatorInfos.add(operatorInfo);
                            }
                            JSONArray arrPlan = objActionData.getJSONArray("plan");
                            for (int i = 0; i < arrPlan.length(); i++){
                                JSONObject objPlan = arrPlan.getJSONObject(i);
                                OperatorPlan operatorPlan = new OperatorPlan(objPlan.getString("ott_plan_id"),
                                        objPlan.getString("ott_operator_id"),objPlan.getString("plan_ref_id"),
                                        objPlan.getString("plan_id"),objPlan.getString("plan"),
                                        objPlan.getString("duration"),objPlan.getString("amount"));
                                operatorPlans.add(operatorPlan);
                            }
                            // The wrapper is added only after both loops finish, so any failure in
                            // either array returns an empty list rather than partial operators or
                            // plans.
                            OperatorPlanList operatorPlanList = new OperatorPlanList(operatorInfos,operatorPlans);
                            list.add(operatorPlanList);
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one IssueItem per element of the action_data array. All keys are optional, and the
     * same null and partial-list rules as parseComplaints3 apply.
     */
    public static ArrayList<IssueItem> parseIssues(String strResponse) {
        ArrayList<IssueItem> list = null;
        try{
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrActionData = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrActionData.length(); i++){
                                IssueItem issueItem = new IssueItem();
                                JSONObject objData = arrActionData.getJSONObject(i);
                                if (objData.has("complain_type_id")){
                                    issueItem.complainTypeId = objData.getString("complain_type_id");
                                }
                                if (objData.has("complain_type_name")){
                                    objData.getString("complain_type_name");
                                }
                                if (objData.has("issue_id")){
                                    issueItem.issueId = objData.getString("issue_id");
                                }
                                if (objData.has("issue_name")){
                                    issueItem.issueName = objData.getString("issue_name");
                                }
                                if (objData.has("service_id")){
                                    issueItem.serviceId = objData.getString("service_id");
                                }
                                if (objData.has("service_name")){
                                    objData.getString("service_name");
                                }
                                list.add(issueItem);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * action_data is a single object here. The result is a list of at most one TransactionSummary,
     * and amount, transaction_id, status_id and message are all required.
     */
    public static ArrayList<TransactionSummary> parseTransactionDetails(String strResponse) {
        ArrayList<TransactionSummary> list = null;
        try {
            // A null response returns null without being parsed.
            if (strResponse != null){
                JSONObject jdataJson = new JSONObject(strResponse);
                if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                    int strStatusCode = jdataJson.getInt("service_response_code");
                    if (strStatusCode == 200){
                        if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                            JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                            if (objServiceData.has("action_data")){
                                // The list is created before the required keys are read. A missing
                                // key therefore returns an empty list rather than null.
                                list = new ArrayList<>();
                                JSONObject objActionData = objServiceData.getJSONObject("action_data");
                                TransactionSummary transactionSummary = new TransactionSummary(objActionData.getString("amount"),
                                        objActionData.getString("transaction_id"),objActionData.getString("status_id"),
                                        objActionData.getString("message"));
                                list.add(transactionSummary);
                            }
                        }
                    }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one TransactionReport per element of the action_data array. All fourteen keys are
     * required, so one incomplete element ends the parse, and the list keeps only the earlier
     * reports.
     */
    public static ArrayList<TransactionReport> parseTransactionReports3(String strResponse) {
        ArrayList<TransactionReport> list = null;
        try{
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrReportExtend = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrReportExtend.length(); i++){
                                JSONObject objRecharge = arrReportExtend.getJSONObject(i);
                                TransactionReport transactionReport = new TransactionReport(objRecharge.getString("plan"),
                                        objRecharge.getString("mobile"),objRecharge.getString("email"),
                                        objRecharge.getString("operator"),objRecharge.getString("tds"),
                                        objRecharge.getString("transaction_id"),objRecharge.getString("date"),
                                        objRecharge.getString("user_name"),objRecharge.getString("status"),
                                        objRecharge.getString("remark"),objRecharge.getString("amount"),
                                        objRecharge.getString("source"),objRecharge.getString("commission"),
                                        objRecharge.getString("rrn_number"));
                                list.add(transactionReport);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the same keys as parseIssues, but into ServiceIssue.
     */
    public static ArrayList<ServiceIssue> parseServiceIssues(String strResponse) {
        ArrayList<ServiceIssue> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrActionData = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrActionData.length(); i++){
                                ServiceIssue serviceIssue = new ServiceIssue();
                                JSONObject objData = arrActionData.getJSONObject(i);
                                if (objData.has("complain_type_id")){
                                    serviceIssue.complainTypeId = objData.getString("complain_type_id");
                                }
                                if (objData.has("complain_type_name")){
                                    objData.getString("complain_type_name");
                                }
                                if (objData.has("issue_id")){
                                    serviceIssue.issueId = objData.getString("issue_id");
                                }
                                if (objData.has("issue_name")){
                                    serviceIssue.issueName = objData.getString("issue_name");
                                }
                                if (objData.has("service_id")){
                                    serviceIssue.serviceId = objData.getString("service_id");
                                }
                                if (objData.has("service_name")){
                                    objData.getString("service_name");
                                }
                                list.add(serviceIssue);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one BillerReport per element of the action_data array. All thirteen keys are
     * required, so one incomplete element ends the parse, and the list keeps only the earlier
     * reports.
     */
    public static ArrayList<BillerReport> parseBillerReports(String strResponse) {
        ArrayList<BillerReport> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrReportExtend  = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrReportExtend.length(); i++){
                                JSONObject objRecharge = arrReportExtend.getJSONObject(i);
                                BillerReport billerReport = new BillerReport(objRecharge.getString("biller_name"),
                                        objRecharge.getString("biller_type"),objRecharge.getString("mobile"),
                                        objRecharge.getString("tds"),objRecharge.getString("transaction_id"),
                                        objRecharge.getString("date"),objRecharge.getString("user_name"),
                                        objRecharge.getString("status"),objRecharge.getString("remark"),
                                        objRecharge.getString("amount"),objRecharge.getString("source"),
                                        objRecharge.getString("commission"),objRecharge.getString("rrn_number"));
                                list.add(billerReport);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }
}
