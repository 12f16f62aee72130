/*
 * Gson model for a list of withdraw request records under action_data. Each record holds numeric
 * ids and amount, text for source, mode, dates, status and vendor references, and four true/false
 * flags.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WithdrawResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public WithdrawData responseData;

    public class WithdrawData {

        @SerializedName("action_data")
        public ArrayList<WithdrawRecord> actionData;

        public class WithdrawRecord {

            /**
             * The ids are ints. A value above 2147483647 or one with a fraction makes Gson throw,
             * which fails the whole list.
             */
            @SerializedName("withdraw_request_header_id")
            public int withdrawRequestHeaderId;

            @SerializedName("user_bank_id")
            public int userBankId;

            @SerializedName("user_id")
            public int userId;

            /**
             * Whole numbers only: 1000 parses, 1000.5 does not, and a missing key gives 0.
             */
            @SerializedName("amount")
            public int amount;

            @SerializedName("requestor_user_id")
            public int requestorUserId;

            @SerializedName("source")
            public String source;

            @SerializedName("mode")
            public String mode;

            @SerializedName("remarks")
            public String remarks;

            @SerializedName("comments")
            public String comments;

            /**
             * Key tran_date, spelled differently from the txn_date keys in the other record lists.
             */
            @SerializedName("tran_date")
            public String tranDate;

            @SerializedName("status_name")
            public String statusName;

            @SerializedName("pay_mode_name")
            public String payModeName;

            @SerializedName("transaction_id")
            public String transactionId;

            /**
             * Also an int, so a charge such as 11.8 cannot be held here and fails the parse.
             */
            @SerializedName("service_charge")
            public int serviceCharge;

            @SerializedName("bank_rrn")
            public String bankRrn;

            @SerializedName("vendor")
            public String vendor;

            @SerializedName("vendor_transaction_id")
            public String vendorTransactionId;

            /**
             * This flag and the three below default to false when absent. A JSON string "true" is
             * accepted, but a number such as 1 is not.
             */
            @SerializedName("is_approve")
            public boolean isApprove;

            @SerializedName("need_proof")
            public boolean needProof;

            @SerializedName("proof_uploaded")
            public boolean proofUploaded;

            @SerializedName("verified")
            public boolean verified;

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
