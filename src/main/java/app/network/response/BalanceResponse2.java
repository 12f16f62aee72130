/*
 * Models a balance reply in which both the error and the data are objects, each wrapping its own
 * action_data. The error side carries a message, a numeric code and details, and the success side
 * carries the card reference, balance and message.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class BalanceResponse2 {

    @SerializedName("service_response_code")
    public int responseCode;

    /**
     * An object, not text, so a plain string under service_response_error makes Gson fail the
     * parse.
     */
    @SerializedName("service_response_error")
    public BalanceError responseError;

    @SerializedName("service_response_data")
    public BalanceData responseData;

    public class BalanceError {

        @SerializedName("action_data")
        public BalanceErrorDetails actionData;

        public class BalanceErrorDetails {

            @SerializedName("message")
            public String message;

            @SerializedName("error_code")
            public int errorCode;

            @SerializedName("message_details")
            public String messageDetails;
        }
    }

    public class BalanceData {

        @SerializedName("action_data")
        public BalanceInfo actionData;

        public class BalanceInfo {

            @SerializedName("car_ref_no")
            public String cardRefNumber;

            @SerializedName("currant_balance")
            public double currentBalance;

            @SerializedName("message")
            public String message;
        }
    }
}
