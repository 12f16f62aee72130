/*
 * Gson model for a list of card transaction records carried in action_data. Each record holds card
 * references, contact details, status, agency and KYC fields, all as text except amount.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardTxnResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public CardTxnData responseData;

    public class CardTxnData {

        @SerializedName("action_data")
        public ArrayList<CardTxnRecord> actionData;

        public class CardTxnRecord {

            @SerializedName("transaction_id")
            public String transactionId;

            @SerializedName("card_type")
            public String cardType;

            @SerializedName("card_ref_number")
            public String cardRefNumber;

            @SerializedName("mobile")
            public String mobile;

            @SerializedName("email")
            public String email;

            @SerializedName("source")
            public String source;

            @SerializedName("txn_date")
            public String txnDate;

            @SerializedName("status_name")
            public String statusName;

            @SerializedName("agency_name")
            public String agencyName;

            /**
             * Read as an int, so 500 or "500" parses. A fractional value such as 500.75 makes Gson
             * throw, and the whole response fails to parse.
             */
            @SerializedName("amount")
            public int amount;

            @SerializedName("kyc_url")
            public String kycUrl;

            @SerializedName("kyc_rqst_ref_no")
            public String kycRequestRefNo;

            @SerializedName("kyc_status")
            public String kycStatus;

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
