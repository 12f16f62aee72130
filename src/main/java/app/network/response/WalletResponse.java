/*
 * Gson model for a wallet balance reply. Unlike the other response models, its error key holds an
 * object with a code and messages rather than a string.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class WalletResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public WalletData responseData;
    @SerializedName("service_response_error")
    public ErrorResponse responseError;

    public static class ErrorResponse {
        @SerializedName("action_data")
        public ErrorDetails data;

        public class ErrorDetails {
            /**
             * errorCode comes out 0 when the key is missing, the same as an explicit 0.
             */
            @SerializedName("error_code")
            public int errorCode;
            @SerializedName("message")
            public String message;
            @SerializedName("message_details")
            public String messageDetails;
        }
    }

    public class WalletData {
        @SerializedName("action_data")
        public WalletBalance wallet;

        public class WalletBalance {
            @SerializedName("message")
            public String message;
            /**
             * The JSON key is spelled currant_balance; only the Java field name may change.
             */
            @SerializedName("currant_balance")
            public double currentBalance;
        }
    }
}
