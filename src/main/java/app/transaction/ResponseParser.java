package app.transaction;

import android.util.Log;

import app.aeps.model.Bank;
import app.agent.core.login.channel.Channel;
import app.dmt.transfer.model.LimitInfo;
import app.dmt.transfer.model.TransactionData;
import app.dmt.transfer.ui.model.Beneficiary;
import app.feature.payment.aeps.model.ComplaintItem;
import app.feature.payment.aeps.model.ComplaintReport;
import app.money.transfer.dmt.model.Sender;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the DMT replies. Envelope: {service_response_code: 200, service_response_data: {msg,
 * action_data}, service_response_error: {action_data: {message}}}. No method throws: a bad reply
 * gives the default value.
 */
public class ResponseParser {
    public static final String TAG = "DmtResponseParser";

    private static JSONObject root(String response) {
        try {
            return response == null ? null : new JSONObject(response);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject data(String response) {
        JSONObject jo = root(response);
        return jo == null ? null : jo.optJSONObject("service_response_data");
    }

    private static JSONObject actionObject(String response) {
        JSONObject d = data(response);
        return d == null ? null : d.optJSONObject("action_data");
    }

    private static JSONArray actionArray(String response) {
        JSONObject d = data(response);
        if (d == null) return new JSONArray();
        JSONArray a = d.optJSONArray("action_data");
        if (a != null) return a;
        JSONObject o = d.optJSONObject("action_data");
        if (o != null) {
            for (String key : new String[]{"list", "items", "transactions", "beneficiaries", "banks"}) {
                if (o.optJSONArray(key) != null) return o.optJSONArray(key);
            }
        }
        return new JSONArray();
    }

    private static String str(JSONObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys) {
            if (o.has(k) && !o.isNull(k)) return o.optString(k);
        }
        return null;
    }

    private static double num(JSONObject o, String... keys) {
        String s = str(o, keys);
        if (s == null) return 0;
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** True when service_response_code is 200. */
    public static boolean isSuccess(String response) {
        JSONObject jo = root(response);
        return jo != null && jo.optInt("service_response_code", -1) == 200;
    }

    public static boolean isSuccessful(String response) {
        return isSuccess(response);
    }

    /** service_response_error.action_data.message, else service_response_data.msg; null when neither is there. */
    public static String getErrorMessage(String response) {
        JSONObject jo = root(response);
        if (jo == null) return null;
        JSONObject err = jo.optJSONObject("service_response_error");
        if (err != null) {
            JSONObject ad = err.optJSONObject("action_data");
            String m = str(ad, "message");
            if (m != null) return m;
            m = str(err, "message", "msg");
            if (m != null) return m;
        }
        return str(jo.optJSONObject("service_response_data"), "msg", "message");
    }

    /** Used for the body of an HTTP error: the same message, or "" when none can be read. */
    public static String extractErrorMessage(String body) {
        String m = getErrorMessage(body);
        return m == null ? "" : m;
    }

    public static String getStatus(String response) {
        return str(actionObject(response), "status");
    }

    public static String getMessage(String response) {
        String m = str(actionObject(response), "message");
        return m != null ? m : str(data(response), "msg");
    }

    public static String getDescription(String response) {
        String m = str(actionObject(response), "description");
        return m != null ? m : getErrorMessage(response);
    }

    public static boolean isOtpRequired(String response) {
        JSONObject o = actionObject(response);
        return o != null && (o.optBoolean("otp_required", false) || "1".equals(o.optString("otp_required")));
    }

    /** action_data[]{bank_id, bank_name, bank_logo}. */
    public static ArrayList<Bank> parseBankList(String response) {
        ArrayList<Bank> list = new ArrayList<>();
        JSONArray a = actionArray(response);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) continue;
            list.add(new Bank(str(o, "bank_name"), str(o, "bank_id"), str(o, "bank_logo")));
        }
        return list;
    }

    /** action_data[]{beneficiary_id, name, account_number, bank_name, ifsc_code, mobile}. */
    public static ArrayList<Beneficiary> parseBeneficiaries(String response) {
        ArrayList<Beneficiary> list = new ArrayList<>();
        JSONArray a = actionArray(response);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) continue;
            Beneficiary b = new Beneficiary();
            b.beneficiaryId = str(o, "beneficiary_id", "id");
            b.name = str(o, "name", "beneficiary_name");
            b.accountNumber = str(o, "account_number", "account_no");
            b.bankName = str(o, "bank_name");
            b.ifscCode = str(o, "ifsc_code");
            b.mobileNo = str(o, "mobile");
            list.add(b);
        }
        return list;
    }

    /** The agent's DMT transactions (history / report rows). */
    public static ArrayList<ComplaintReport> parseTransactions(String response) {
        ArrayList<ComplaintReport> list = new ArrayList<>();
        JSONArray a = actionArray(response);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) continue;
            ComplaintReport r = new ComplaintReport();
            r.transactionId = str(o, "transaction_id", "txn_id");
            r.time = str(o, "created_on", "date_time", "time");
            r.status = str(o, "status");
            r.aadhaar = str(o, "sender_mobile", "aadhaar");
            r.amount = num(o, "amount");
            r.accountNo = str(o, "account_number", "account_no");
            r.rrnNo = str(o, "rrn_no", "rrn");
            list.add(r);
        }
        return list;
    }

    private static TransactionData transaction(JSONObject o) {
        TransactionData t = new TransactionData();
        t.txnId = str(o, "transaction_id", "txn_id");
        t.senderName = str(o, "sender_name");
        t.senderMobile = str(o, "sender_mobile");
        t.beneficiaryName = str(o, "beneficiary_name");
        t.accountNo = str(o, "account_number", "account_no");
        t.bankName = str(o, "bank_name");
        t.ifscCode = str(o, "ifsc_code");
        t.agentName = str(o, "agent_name");
        t.referenceNo = str(o, "reference_no", "rrn_no");
        String mode = str(o, "mode", "payment_mode");
        t.isImps = mode == null || mode.equalsIgnoreCase("IMPS");
        t.dateTime = str(o, "date_time", "created_on");
        t.amount = num(o, "transfer_amount", "amount");
        t.transferAmount = t.amount;
        t.status = str(o, "status");
        t.remark = str(o, "remark");
        return t;
    }

    /** The legs of one transfer (a large amount is sent in several legs). */
    public static ArrayList<TransactionData> getTransactions(String response) {
        ArrayList<TransactionData> list = new ArrayList<>();
        JSONArray a = actionArray(response);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) list.add(transaction(o));
        }
        return list;
    }

    /** action_data.percent: how much of the monthly limit is still free, in percent. */
    public static double getPercent(String response) {
        return num(actionObject(response), "percent");
    }

    /** action_data.limit_details: the limit left, as text. */
    public static String getLimitDetails(String response) {
        return str(actionObject(response), "limit_details");
    }

    /** The DMT channels: action_data[]{channel_id, channel_code, channel_name}. */
    public static ArrayList<Channel> getChannels(String response) {
        ArrayList<Channel> list = new ArrayList<>();
        JSONArray a = actionArray(response);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) continue;
            Channel c = new Channel();
            c.id = str(o, "channel_id");
            c.code = str(o, "channel_code");
            c.channelName = str(o, "channel_name");
            list.add(c);
        }
        return list;
    }

    /** The sender of a get-beneficiaries reply: action_data{mobile, first_name, last_name, address}. */
    public static Sender getSender(String response) {
        JSONObject o = actionObject(response);
        Sender sender = new Sender();
        sender.mobileNo = str(o, "mobile");
        sender.firstName = str(o, "first_name");
        sender.lastName = str(o, "last_name");
        sender.address = str(o, "address");
        return sender;
    }

    /** The agent's complaints (DMT's, AEPS's): action_data[]{complaint_id, status, complain_type_name, issue_name, ...}. */
    public static ArrayList<Object> parseComplaints(String response) {
        ArrayList<Object> list = new ArrayList<>();
        JSONArray a = actionArray(response);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) continue;
            ComplaintItem c = new ComplaintItem();
            c.complaintId = str(o, "complaint_id");
            c.time = str(o, "created_on", "date_time");
            c.status = str(o, "status");
            c.complaintType = str(o, "complain_type_name");
            c.issueType = str(o, "issue_name");
            c.transactionId = str(o, "transaction_id");
            c.comments = str(o, "comments");
            c.resolution = str(o, "resolution");
            list.add(c);
        }
        return list;
    }

    public static LimitInfo getLimitInfo(String response) {
        JSONObject o = actionObject(response);
        LimitInfo info = new LimitInfo();
        info.mobileNo = str(o, "mobile");
        info.totalLimit = num(o, "total_limit");
        info.usedLimit = num(o, "used_limit");
        info.availableLimit = num(o, "available_limit");
        return info;
    }

    public static String getServiceCharge(String response) {
        JSONObject o = actionObject(response);
        String s = str(o, "service_charge");
        if (s == null) s = str(data(response), "service_charge");
        return s;
    }

    public static String getTransactionId(String response) {
        JSONObject o = actionObject(response);
        String s = str(o, "transaction_id", "txn_id");
        if (s == null) s = str(data(response), "transaction_id");
        return s;
    }

    public static TransactionData getTransactionDetails(String response) {
        JSONObject o = actionObject(response);
        if (o == null) {
            Log.e(TAG, "getTransactionDetails: no action_data");
            return new TransactionData();
        }
        return transaction(o);
    }
}
