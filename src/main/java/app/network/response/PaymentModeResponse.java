/*
 * Maps a payment-mode transaction list. action_data is an array of rows, each with transaction id,
 * date, amount, mobile number, source, payment mode, commission, remark, user, status, tds and
 * reference number, and every row field is a string.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentModeResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public PaymentModeData responseData;

    public class PaymentModeData {

        /**
         * Null if action_data is absent; a non-array value fails the parse.
         */
        @SerializedName("action_data")
        public ArrayList<PaymentModeTransaction> transactions;

        public class PaymentModeTransaction {

            @SerializedName("transaction_id")
            public String transactionId;

            @SerializedName("date")
            public String date;

            @SerializedName("amount")
            public String amount;

            /**
             * Kept as text, so leading zeros are preserved as sent.
             */
            @SerializedName("mobile_no")
            public String mobileNumber;

            @SerializedName("source")
            public String source;

            @SerializedName("payment_mode")
            public String paymentMode;

            @SerializedName("commission")
            public String commission;

            @SerializedName("remark")
            public String remark;

            @SerializedName("user_name")
            public String userName;

            @SerializedName("status")
            public String status;

            @SerializedName("tds")
            public String tds;

            @SerializedName("rrn_number")
            public String rrnNumber;
        }
    }
}
