package app.response;

import app.model.BillerField;
import app.model.BillerInfo;
import app.model.MonthDetail;
import app.model.MonthSummary;
import app.model.NetworkUserItem;
import app.model.RechargeCharge;
import app.model.ReferralProgress;
import app.model.TxnTokenResponse;
import app.model.WithdrawItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * JSON response parsers for the app's service replies.
 * Each method reads the service envelope, checks its success code, and pulls
 * typed values out of the action data block.
 */
public class ResponseParser {
    public static final String TAG = ResponseParser.class.getSimpleName();

    /**
     * True only when the envelope code is 200. The data block is not examined, so true here does
     * not mean the parse methods will find their fields.
     */
    public static boolean isSuccessResponse(String jsonString)
    {
        boolean status = false;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                // isNull is checked first because getInt throws on a JSON null. getInt also parses
                // a numeric string, so a code sent as "200" counts as success.
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    status = true;
                }
            }
            catch(Exception e)
            {
                // The exception is only printed. Every parser in this class reports failure
                // through its default return value and never throws to the caller.
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Returns "" when the input is null, the code is not 200, or action_data or vendor_status is
     * absent. Callers cannot tell these cases from an empty vendor_status sent by the service.
     */
    public static String parseVendorStatus(String jsonString)
    {
        String vendor_status = "";
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            // has() is also true for an explicit JSON null. getJSONObject then
                            // throws, and the method falls back to "".
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                                if(action_data != null)
                                {
                                    if(action_data.has("vendor_status"))
                                    {
                                        vendor_status = action_data.getString("vendor_status");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return vendor_status;
    }

    public static String parseVendorMessage(String jsonString) {
        String vendor_message = "";
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                                if(action_data != null)
                                {
                                    if(action_data.has("vendor_message"))
                                    {
                                        vendor_message = action_data.getString("vendor_message");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return vendor_message;
    }

    /**
     * Unlike parseVendorStatus and parseVendorMessage, this returns null rather than "" when item2
     * cannot be read, so callers must null-check.
     */
    public static String parseItem2(String jsonString)
    {
        String item2 =null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                                if(action_data != null)
                                {
                                    if(action_data.has("item2"))
                                    {
                                        item2 = action_data.getString("item2");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return item2;
    }

    /**
     * Returns null on any failure, so unboxing the result without a check throws. getDouble also
     * accepts numeric strings; for example, "150.75" gives 150.75.
     */
    public static Double parseCurrentBalance(String jsonString)
    {
        Double current_balance = null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data_jo = service_response_data_jo.getJSONObject("action_data");
                                if(action_data_jo != null)
                                {
                                    if(action_data_jo.has("current_balance"))
                                    {
                                        current_balance = action_data_jo.getDouble("current_balance");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return current_balance;
    }

    /**
     * Reads action_data.message. Returns "" if the key is absent or parsing fails.
     */
    public static String parseMessage2(String jsonString)
    {
        String message2="";
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data_jo = service_response_data_jo.getJSONObject("action_data");
                                if(action_data_jo != null)
                                {
                                    if(action_data_jo.has("message"))
                                    {
                                        message2 = action_data_jo.getString("message");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return message2;
    }

    public static ArrayList<TxnTokenResponse> parseTxnToken(String jsonString)
    {
        ArrayList<TxnTokenResponse> txnTokenResponse=null;
        // Unlike the guarded parsers, this one has no null check on jsonString. A null input goes
        // straight to the JSONObject constructor, the exception it raises is caught below, and the
        // result stays null.
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // The list is created before the five keys are read, so if any of them
                            // is absent the catch leaves an empty list here rather than null. Null
                            // only means the envelope never reached action_data.
                            txnTokenResponse = new ArrayList<TxnTokenResponse>();
                            JSONObject ao = service_response_data_jo.getJSONObject("action_data");
                            TxnTokenResponse item=new TxnTokenResponse(ao.getString("responsecode"), ao.getString("status"),ao.getString("reqMappingId"),ao.getString("txntoken"),ao.getString("message"));
                            txnTokenResponse.add(item);

                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return txnTokenResponse;
    }

    /**
     * Returns null unless action_data holds a non-null "recharge" key. Otherwise it returns a list
     * with one RechargeCharge per array entry.
     */
    public static ArrayList<RechargeCharge> parseRecharges(String jsonString)
    {
        ArrayList<RechargeCharge> rechargeCharges = null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data_jo = service_response_data_jo.getJSONObject("action_data");
                                if(action_data_jo != null)
                                {
                                    if(action_data_jo.has("recharge") && !action_data_jo.isNull("recharge"))
                                    {
                                        // Created only after "recharge" is known to be present and
                                        // non-null. If it is not an array, the empty list is
                                        // returned; a bad entry keeps the entries before it.
                                        rechargeCharges = new ArrayList<RechargeCharge>();
                                        JSONArray recharges = action_data_jo.getJSONArray("recharge");
                                        for(int i=0; i<recharges.length(); i++)
                                        {
                                            RechargeCharge rechargeCharge = new RechargeCharge();
                                            JSONObject ao = recharges.getJSONObject(i);
                                            // Each field is optional. A missing key leaves the
                                            // field as the new RechargeCharge sets it, so one
                                            // sparse entry does not drop the list.
                                            if(ao.has("charge_type")) { rechargeCharge.chargeType = ao.getString("charge_type");}
                                            if(ao.has("operator_name")) {rechargeCharge.operatorName = ao.getString("operator_name");}
                                            if(ao.has("discount")) {rechargeCharge.discount = ao.getDouble("discount"); }
                                            rechargeCharges.add(rechargeCharge);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return rechargeCharges;
    }

    /**
     * Reads item1.mobile.isverified when forMobile is true, otherwise item1.email.isverified. Any
     * missing level, including isverified itself, gives false, so false does not separate "not
     * verified" from "not reported".
     */
    public static boolean parseVerified(String jsonString, boolean forMobile)
    {
        boolean isVerified = false;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                                if(action_data != null)
                                {
                                    if(action_data.has("item1"))
                                    {
                                        // getJSONObject throws rather than returning null when
                                        // item1 is not an object. That throw lands in the catch
                                        // and the result stays false.
                                        JSONObject item1 = action_data.getJSONObject("item1");
                                        if(forMobile)
                                        {
                                            if(item1 != null)
                                            {
                                                if(item1.has("mobile"))
                                                {
                                                    JSONObject mobile = item1.getJSONObject("mobile");
                                                    if(mobile != null)
                                                    {
                                                        // getBoolean also accepts the strings "true" and
                                                        // "false" in any case. Any other value throws and
                                                        // leaves false.
                                                        isVerified = mobile.getBoolean("isverified");
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            if(item1 != null)
                                            {
                                                if(item1.has("email"))
                                                {
                                                    JSONObject email = item1.getJSONObject("email");
                                                    if(email != null)
                                                    {
                                                        isVerified = email.getBoolean("isverified");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return isVerified;
    }

    /**
     * Expects action_data itself to be an array of withdraw objects. There is no null guard on
     * jsonString, as in parseTxnToken.
     */
    public static ArrayList<WithdrawItem> parseWithdrawItems(String jsonString)
    {
        ArrayList<WithdrawItem> withdrawItems = null;
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // Created before action_data is confirmed to be an array. An object
                            // there, or a malformed entry, yields an empty or partly filled list
                            // rather than null.
                            withdrawItems = new ArrayList<WithdrawItem>();
                            JSONArray items = service_response_data_jo.getJSONArray("action_data");
                            for(int i=0; i<items.length(); i++)
                            {
                                WithdrawItem item = new WithdrawItem();
                                JSONObject ao = items.getJSONObject(i);
                                // Each key is optional. Absent ones leave the WithdrawItem field
                                // unset, and the item is still added.
                                if(ao.has("withdraw_request_header_id")) {item.withdrawRequestHeaderId = ao.getString("withdraw_request_header_id");}
                                if(ao.has("amount")) {item.amount = ao.getString("amount");}
                                if(ao.has("user_bank_id")) {item.userBankId = ao.getString("user_bank_id");}
                                if(ao.has("requestor_user_id")) {String requestor_user_id = ao.getString("requestor_user_id");}
                                if(ao.has("remarks")) {String remarks = ao.getString("remarks");}
                                if(ao.has("is_approve")) {String is_approve = ao.getString("is_approve");}
                                if(ao.has("source")) {String source = ao.getString("source");}
                                if(ao.has("transaction_id")) {item.transactionId = ao.getString("transaction_id");}
                                if(ao.has("tran_date")) {item.tranDate = ao.getString("tran_date");}
                                if(ao.has("comments")) {item.comments = ao.getString("comments");}
                                withdrawItems.add(item);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return withdrawItems;
    }

    /**
     * Returns null when the code is not 200 or action_data is absent. Otherwise it returns a list,
     * which may be shorter than the "biller" array if an entry fails.
     */
    public static ArrayList<BillerInfo> parseBillers(String jsonString)
    {
        ArrayList<BillerInfo>billersInfo= null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                // The list is created before any biller is read, so a missing key
                                // in one entry stops the loop but still returns the entries built
                                // so far. With three billers where the second lacks
                                // "cut_off_time", the caller gets a list of one, not null.
                                billersInfo = new ArrayList<BillerInfo>();
                                JSONObject action_data_jo = service_response_data_jo.getJSONObject("action_data");
                                // action_data must be an object holding a "biller" array. If not,
                                // the empty list made above is returned.
                                JSONArray al = action_data_jo.getJSONArray("biller");
                                for(int i=0; i<al.length(); i++)
                                {
                                    JSONObject ao = al.getJSONObject(i);
                                    // All 29 keys are required. They are passed by position, so
                                    // this order must match the BillerInfo constructor's parameter
                                    // order exactly.
                                    billersInfo.add(new BillerInfo(
                                            ao.getString("biller_id"),
                                            ao.getString("biller_name"),
                                            ao.getString("biller_url"),
                                            ao.getString("client_id"),
                                            ao.getString("is_active"),
                                            ao.getString("is_verify"),
                                            ao.getString("part_payment"),
                                            ao.getString("over_payment"),
                                            ao.getString("pan_required"),
                                            ao.getString("pan_threshold"),
                                            ao.getString("multi_verify"),
                                            ao.getString("spcl_verify_fields"),
                                            ao.getString("cool_off"),
                                            ao.getString("txn_min_limit"),
                                            ao.getString("txn_max_limit"),
                                            ao.getString("per_customer_min_txn_limit"),
                                            ao.getString("per_customer_max_txn_limit"),
                                            ao.getString("otp_param1"),
                                            ao.getString("otp_param2"),
                                            ao.getString("otp_param3"),
                                            ao.getString("otp_param4"),
                                            ao.getString("otp_param5"),
                                            ao.getString("otp_param6"),
                                            ao.getString("otp_param7"),
                                            ao.getString("otp_param8"),
                                            ao.getString("otp_auth_required"),
                                            ao.getString("cut_off_time"),
                                            ao.getString("category_id"),
                                            ao.getString("category_name")
                                    ));
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return billersInfo;
    }

    /**
     * Expects action_data itself to be an array of field objects, unlike parseBillers, where it is
     * an object wrapping "biller".
     */
    public static ArrayList<BillerField> parseBillerFields(String jsonString)
    {
        ArrayList<BillerField> billerFields = null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                billerFields = new ArrayList<BillerField>();
                                JSONArray billerFieldsJA = service_response_data_jo.getJSONArray("action_data");
                                for(int i=0; i<billerFieldsJA.length(); i++)
                                {
                                    JSONObject billerFieldJA = billerFieldsJA.getJSONObject(i);
                                    // All 21 keys are required per entry and passed by position in
                                    // BillerField constructor order. A failing entry keeps those
                                    // before it and drops itself and every later one.
                                    BillerField billerField = new BillerField(
                                            billerFieldJA.getString("biller_id"),
                                            billerFieldJA.getString("client_id"),
                                            billerFieldJA.getString("field_name"),
                                            billerFieldJA.getString("field_index"),
                                            billerFieldJA.getString("field_type"),
                                            billerFieldJA.getString("field_visibility"),
                                            billerFieldJA.getString("type"),
                                            billerFieldJA.getString("active"),
                                            billerFieldJA.getString("field_min_length"),
                                            billerFieldJA.getString("field_max_length"),
                                            billerFieldJA.getString("field_format"),
                                            billerFieldJA.getString("field_order"),
                                            billerFieldJA.getString("is_verificationfield"),
                                            billerFieldJA.getString("is_required"),
                                            billerFieldJA.getString("field_value"),
                                            billerFieldJA.getString("display_name"),
                                            billerFieldJA.getString("ddl_values"),
                                            billerFieldJA.getString("rfu1"),
                                            billerFieldJA.getString("rfu2"),
                                            billerFieldJA.getString("rfu3"),
                                            billerFieldJA.getString("api_field_name")
                                    );
                                    billerFields.add(billerField);
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return billerFields;
    }

    /**
     * Builds one MonthSummary from the action_data object, holding the active, inactive and
     * KYC-pending user lists alongside the month's counts.
     */
    public static ArrayList<MonthSummary> parsePartnerLists(String jsonString)
    {
        ArrayList<MonthSummary> partnerLists = null;
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // The empty list is made before the three arrays and the summary
                            // fields are read. If any of them is missing, this empty list is
                            // returned rather than null, so callers must check the size as well as
                            // null.
                            partnerLists = new ArrayList<MonthSummary>();

                            ArrayList<NetworkUserItem> activeUsersList = new ArrayList<NetworkUserItem>();
                            ArrayList<NetworkUserItem> inactiveUsersList = new ArrayList<NetworkUserItem>();
                            ArrayList<NetworkUserItem> pendingUsersList = new ArrayList<NetworkUserItem>();

                            JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                            // All three arrays must be present, even if empty. A missing one
                            // aborts the whole summary.
                            JSONArray active_data = action_data.getJSONArray("active_data");
                            JSONArray inactive_data = action_data.getJSONArray("inactive_data");
                            JSONArray kyc_pending_list = action_data.getJSONArray("kyc_pending_list");

                            for(int i=0; i<active_data.length(); i++)
                            {
                                JSONObject n = active_data.getJSONObject(i);
                                // Each user object must carry all eight keys, passed in
                                // NetworkUserItem constructor order. One incomplete entry in any
                                // of the three arrays discards the whole summary.
                                NetworkUserItem networkUserItem = new NetworkUserItem(
                                        n.getString("name"),
                                        n.getString("mobile"),
                                        n.getString("business_name"),
                                        n.getString("user_type"),
                                        n.getString("status"),
                                        n.getString("registration_date"),
                                        n.getString("mail"),
                                        n.getString("comp_code"));
                                activeUsersList.add(networkUserItem);
                            }

                            for(int i=0; i<inactive_data.length(); i++)
                            {
                                JSONObject n = inactive_data.getJSONObject(i);
                                NetworkUserItem networkUserItem = new NetworkUserItem(
                                        n.getString("name"),
                                        n.getString("mobile"),
                                        n.getString("business_name"),
                                        n.getString("user_type"),
                                        n.getString("status"),
                                        n.getString("registration_date"),
                                        n.getString("mail"),
                                        n.getString("comp_code"));
                                inactiveUsersList.add(networkUserItem);
                            }

                            for(int i=0; i<kyc_pending_list.length(); i++)
                            {
                                JSONObject n = kyc_pending_list.getJSONObject(i);
                                NetworkUserItem networkUserItem = new NetworkUserItem(
                                        n.getString("name"),
                                        n.getString("mobile"),
                                        n.getString("business_name"),
                                        n.getString("user_type"),
                                        n.getString("status"),
                                        n.getString("registration_date"),
                                        n.getString("mail"),
                                        n.getString("comp_code"));
                                pendingUsersList.add(networkUserItem);
                            }

                            // Only one summary is ever added, so the returned list holds at most
                            // one element.
                            partnerLists.add(new MonthSummary(
                                    action_data.getString("txn_month"),
                                    action_data.getString("active_count"),
                                    action_data.getString("inactive_count"),
                                    action_data.getString("txn_volume"),
                                    action_data.getString("kyc_pending"),
                                    action_data.getString("new_partner"),
                                    activeUsersList,
                                    inactiveUsersList,
                                    pendingUsersList));
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return partnerLists;
    }

    /**
     * Expects action_data to be an array with one object per month. There is no null guard on
     * jsonString.
     */
    public static ArrayList<MonthDetail> parseMonthDetails(String jsonString)
    {
        ArrayList<MonthDetail> monthDetails = null;
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // The same partial-list rule applies: entries before the first
                            // incomplete one are kept, and that one and later ones are dropped.
                            monthDetails = new ArrayList<MonthDetail>();
                            JSONArray action_data = service_response_data_jo.getJSONArray("action_data");
                            for(int i=0; i<action_data.length(); i++)
                            {
                                JSONObject n = action_data.getJSONObject(i);
                                // Here the three list fields are taken with getString, while
                                // parsePartnerLists reads keys of the same names as arrays.
                                MonthDetail monthDetail = new MonthDetail(
                                        n.getString("txn_month"),
                                        n.getString("active_count"),
                                        n.getString("inactive_count"),
                                        n.getString("txn_volume"),
                                        n.getString("kyc_pending"),
                                        n.getString("active_data"),
                                        n.getString("inactive_data"),
                                        n.getString("kyc_pending_list"),
                                        n.getString("new_partner")
                                );
                                monthDetails.add(monthDetail);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return monthDetails;
    }

    /**
     * action_data must be a single object. The result is null, empty, or holds exactly one
     * ReferralProgress.
     */
    public static ArrayList<ReferralProgress> parseReferralProgress(String jsonString)
    {
        ArrayList<ReferralProgress> referralProgress = null;
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // As in parseTxnToken, a missing key among the 22 below returns an
                            // empty list. The list never holds a half-filled item.
                            referralProgress = new ArrayList<ReferralProgress>();
                            JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                            // Arguments are positional, so this order must match the
                            // ReferralProgress constructor's parameter order.
                            referralProgress.add(new ReferralProgress(
                                    action_data.getString("progress_id"),
                                    action_data.getString("referrer_user_id"),
                                    action_data.getString("referee_user_id"),
                                    action_data.getString("is_referrer_amount"),
                                    action_data.getString("referrer_value"),
                                    action_data.getString("is_referee_amount"),
                                    action_data.getString("referee_value"),
                                    action_data.getString("mobile"),
                                    action_data.getString("is_referee_qualified"),
                                    action_data.getString("is_amount_coin_given"),
                                    action_data.getString("referee_txn_count"),
                                    action_data.getString("referee_txn_days"),
                                    action_data.getString("referee_txn_amount"),
                                    action_data.getString("terms_and_condition"),
                                    action_data.getString("total_referral"),
                                    action_data.getString("total_signed_up"),
                                    action_data.getString("total_qualified"),
                                    action_data.getString("network"),
                                    action_data.getString("txn_count"),
                                    action_data.getString("txn_days"),
                                    action_data.getString("txn_amount"),
                                    action_data.getString("services")
                            ));
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return referralProgress;
    }
}
