/*
 * Gson model for a list of transaction records under action_data. One record type covers several
 * kinds of payment, with LIC premium, operator, acknowledgement, account and location fields. Keys
 * a given reply lacks stay null for text and 0 for the two ints.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TxnListResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public TxnListData responseData;

    public class TxnListData {

        @SerializedName("action_data")
        public ArrayList<TxnRecord> actionData;

        public class TxnRecord {

            @SerializedName("transaction_id")
            public String transactionId;

            @SerializedName("comments")
            public String comments;

            /**
             * An int, so a record without lic_premium_id reads as 0 rather than null.
             */
            @SerializedName("lic_premium_id")
            public int licPremiumId;

            @SerializedName("policy_holder_name")
            public String policyHolderName;

            @SerializedName("txn_date")
            public String txnDate;

            @SerializedName("status_name")
            public String statusName;

            @SerializedName("agency_name")
            public String agencyName;

            /**
             * A numeric code beside the statusName text. Both come from the same record and are
             * read independently.
             */
            @SerializedName("status_id")
            public int statusId;

            @SerializedName("operator_id")
            public String operatorId;

            @SerializedName("ack_no")
            public String ackNo;

            @SerializedName("cell_number")
            public String cellNumber;

            @SerializedName("reference_id")
            public String referenceId;

            @SerializedName("canumber")
            public String caNumber;

            @SerializedName("ad1")
            public String ad1;

            @SerializedName("mode")
            public String mode;

            @SerializedName("mobile")
            public String mobile;

            @SerializedName("source")
            public String source;

            /**
             * Text here, unlike the int amounts in the card and patient lists, so "99.50" keeps
             * its decimals.
             */
            @SerializedName("amount")
            public String amount;

            /**
             * The coordinates stay text, so "12.97" is kept as written. Check for null, then parse
             * with Double.parseDouble, before using them as numbers.
             */
            @SerializedName("latitude")
            public String latitude;

            @SerializedName("longitude")
            public String longitude;

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
