/*
 * Gson model for a service reply whose action_data payload is one integer; a missing key leaves
 * actionData at 0, the same as a real zero.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class BalanceResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public BalanceData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class BalanceData {
        @SerializedName("action_data")
        public int actionData;
    }
}
