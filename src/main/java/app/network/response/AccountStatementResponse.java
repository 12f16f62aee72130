/*
 * Holds a parsed account-statement reply. The top-level envelope has a code, error text and data,
 * and the data's action_data carries the user fields, a request reference and a list of statement
 * entries. Nothing here checks responseCode, so any nested level can be null when its key is
 * absent from the reply.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountStatementResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public AccountStatementData responseData;

    public class AccountStatementData {

        @SerializedName("action_data")
        public AccountStatement actionData;

        public class AccountStatement {

            public class StatementEntry {

                @SerializedName("narration")
                public String narration;

                @SerializedName("txnDate")
                public String txnDate;

                @SerializedName("tid")
                public String transactionId;

                @SerializedName("txnCurr")
                public String transactionCurrency;

                /**
                 * Amounts are int, so Gson accepts a whole number here but fails the whole reply
                 * on a fractional value such as 12.50.
                 */
                @SerializedName("txnAmtInLocalCurr")
                public int localCurrencyAmount;

                @SerializedName("txnAmt")
                public int transactionAmount;

                @SerializedName("dbOrCrFlg")
                public String debitCreditFlag;
            }

            @SerializedName("uname")
            public String userName;

            @SerializedName("result")
            public String result;

            @SerializedName("uid")
            public String userId;

            /**
             * errors is a plain String here, so a JSON array or object under this key makes
             * parsing fail.
             */
            @SerializedName("errors")
            public String errors;

            @SerializedName("rqstRefNo")
            public String requestRefNo;

            /**
             * Null, not empty, when txns is missing from the reply; an empty JSON array gives an
             * empty list.
             */
            @SerializedName("txns")
            public ArrayList<StatementEntry> transactions;

            @SerializedName("msg")
            public String message;
        }
    }
}
