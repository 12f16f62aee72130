/*
 * Maps a current-balance reply whose action_data holds only the balance, as a double, and a
 * message; the error side is plain text.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class CurrentBalanceResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public CurrentBalanceData responseData;

    public class CurrentBalanceData {

        @SerializedName("action_data")
        public CurrentBalance actionData;

        public class CurrentBalance {

            /**
             * A missing key leaves the balance at 0.0, which cannot be told apart from an empty
             * account.
             */
            @SerializedName("currant_balance")
            public double currentBalance;

            @SerializedName("message")
            public String message;
        }
    }
}
