/*
 * Maps a TDS transaction report. action_data is an array of rows with transaction id, date,
 * amount, card reference, source, transaction type, commission, remark, user, status, tds, top-up
 * amount and reference number, all held as text.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TdsTransactionResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public TdsData responseData;

    public class TdsData {

        /**
         * Null when action_data is absent; an object in its place fails the parse.
         */
        @SerializedName("action_data")
        public ArrayList<TdsTransaction> transactions;

        public class TdsTransaction {

            @SerializedName("transaction_id")
            public String transactionId;

            @SerializedName("date")
            public String date;

            @SerializedName("amount")
            public String amount;

            @SerializedName("card_ref_number")
            public String cardRefNumber;

            @SerializedName("source")
            public String source;

            @SerializedName("tran_type")
            public String tranType;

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

            /**
             * topup_amount is kept separate from amount; nothing here relates the two or converts
             * either to a number.
             */
            @SerializedName("topup_amount")
            public String topupAmount;

            @SerializedName("rrn_number")
            public String rrnNumber;
        }
    }
}
