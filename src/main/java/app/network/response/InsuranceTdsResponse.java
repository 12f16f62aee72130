/*
 * Maps an insurance TDS report. action_data is an array bound to a list of rows, each with
 * transaction, customer, policy, amount, commission, tds, status and vendor fields. Every row
 * field is a String, so amounts and commissions need parsing before any arithmetic.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InsuranceTdsResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public InsuranceTdsData responseData;

    public class InsuranceTdsData {

        /**
         * Null when action_data is missing and empty for an empty array; a non-array value fails
         * the parse.
         */
        @SerializedName("action_data")
        public ArrayList<InsuranceTdsItem> transactions;

        public class InsuranceTdsItem {

            @SerializedName("transaction_id")
            public String transactionId;

            @SerializedName("customer_name")
            public String customerName;

            @SerializedName("date")
            public String date;

            @SerializedName("policy_number")
            public String policyNumber;

            @SerializedName("amount")
            public String amount;

            @SerializedName("insurance_type")
            public String insuranceType;

            @SerializedName("source")
            public String source;

            @SerializedName("commission")
            public String commission;

            @SerializedName("remark")
            public String remark;

            @SerializedName("user_name")
            public String userName;

            @SerializedName("status")
            public String status;

            /**
             * Kept as text along with amount and commission; Gson also accepts a JSON number here
             * and stores its text form.
             */
            @SerializedName("tds")
            public String tds;

            @SerializedName("vendor_message")
            public String vendorMessage;

            @SerializedName("rrn_number")
            public String rrnNumber;
        }
    }
}
