/*
 * Maps a recharge history list. Each action_data entry records an id, date, amount, mobile number,
 * transaction and operator ids, status, net amount, source, commission, remark, user and reference
 * number.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RechargeRecordResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public RechargeRecordData responseData;

    public class RechargeRecordData {

        @SerializedName("action_data")
        public ArrayList<RechargeRecord> records;

        public class RechargeRecord {

            @SerializedName("record_id")
            public int recordId;

            @SerializedName("date")
            public String date;

            @SerializedName("amount")
            public String amount;

            /**
             * A long because ten-digit numbers overflow int: 9876543210 is above int's maximum of
             * 2147483647. A leading zero sent in a string is lost.
             */
            @SerializedName("mobile_number")
            public long mobileNumber;

            @SerializedName("transaction_id")
            public String transactionId;

            @SerializedName("operator_txn_id")
            public String operatorTxnId;

            @SerializedName("status")
            public String status;

            /**
             * net_amount is a double while amount stays a string, so comparing them needs amount
             * parsed first.
             */
            @SerializedName("net_amount")
            public double netAmount;

            @SerializedName("source")
            public String source;

            @SerializedName("commission")
            public String commission;

            @SerializedName("remark")
            public String remark;

            @SerializedName("user_name")
            public String userName;

            @SerializedName("rrn_number")
            public String rrnNumber;
        }
    }
}
