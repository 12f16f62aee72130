/*
 * Gson model for a list of transaction history entries under action_data. Each entry has an id,
 * amount, remarks, status, date and source, all as text.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TxnHistoryResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public TxnHistoryData responseData;

    public class TxnHistoryData {

        @SerializedName("action_data")
        public ArrayList<TxnHistoryRecord> actionData;

        public class TxnHistoryRecord {

            @SerializedName("transaction_id")
            public String transactionId;

            /**
             * Text, so the amount keeps the server's written form and needs parsing before
             * arithmetic.
             */
            @SerializedName("amount")
            public String amount;

            @SerializedName("remarks")
            public String remarks;

            @SerializedName("status_name")
            public String statusName;

            @SerializedName("txn_date")
            public String txnDate;

            /**
             * The key is transaction_source, not source as in the other record lists, and Gson
             * matches it exactly.
             */
            @SerializedName("transaction_source")
            public String transactionSource;

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
