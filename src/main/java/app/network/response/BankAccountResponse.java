/*
 * Gson model for a service reply listing bank accounts. The envelope carries a response code, an
 * error string and a data object whose action_data array becomes a list of BankAccount entries.
 * Each entry maps the server's snake_case keys onto Java fields through SerializedName.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankAccountResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public BankAccountData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class BankAccountData {
        /**
         * Null when action_data is absent from the JSON, and also when the server sends it as JSON
         * null.
         */
        @SerializedName("action_data")
        public ArrayList<BankAccount> accounts;

        public class BankAccount {
            @SerializedName("bank_name")
            public String bankName;
            @SerializedName("branch")
            public String branch;
            @SerializedName("account_name")
            public String accountName;
            @SerializedName("account_number")
            public String accountNumber;
            @SerializedName("ifsc_code")
            public String ifscCode;
            /**
             * bankId and userBankId are ints, so Gson fails the whole parse if the server sends a
             * non-numeric value for either.
             */
            @SerializedName("bank_id")
            public int bankId;
            /**
             * is_preferred_bank and the later boolean flags come out false when their keys are
             * missing, the same as an explicit false.
             */
            @SerializedName("is_preferred_bank")
            public boolean isPreferredBank;
            @SerializedName("preferred_sequence_order")
            public String preferredSequenceOrder;
            @SerializedName("user_bank_id")
            public int userBankId;
            @SerializedName("status")
            public String status;
            @SerializedName("imps_available")
            public boolean impsAvailable;    // IMPS Immediate Payment Service
            @SerializedName("neft_available")
            public boolean neftAvailable;
            @SerializedName("account_verification_available")
            public boolean accountVerificationAvailable;
            @SerializedName("bank_logo")
            public String bankLogo;
            @SerializedName("is_pay_accept")
            public boolean isPayAccept;
            @SerializedName("is_pay_accept_show")
            public boolean isPayAcceptShow;
            @SerializedName("is_self")
            public boolean isSelf;
        }
    }
}
