/*
 * Maps a card-transaction list. action_data is a JSON array bound straight to a list of entries,
 * each with card, contact, amount, source, status and KYC fields, with no wrapper object between
 * action_data and the entries.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardTransactionResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public CardData responseData;

    public class CardData {

        /**
         * Expects a JSON array: an object or string under action_data makes Gson fail, and an
         * absent key leaves the list null.
         */
        @SerializedName("action_data")
        public ArrayList<CardTransaction> transactions;

        public class CardTransaction {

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

            /**
             * Whole numbers only; a fractional amount fails the parse, and a missing one reads as
             * 0.
             */
            @SerializedName("amount")
            public int amount;

            @SerializedName("source")
            public String source;

            @SerializedName("txn_date")
            public String txnDate;

            @SerializedName("status_name")
            public String statusName;

            @SerializedName("kyc_url")
            public String kycUrl;

            @SerializedName("kyc_status")
            public String kycStatus;

            @SerializedName("kyc_rqst_ref_no")
            public String kycRequestRefNo;

            @SerializedName("agency_name")
            public String agencyName;
        }
    }
}
