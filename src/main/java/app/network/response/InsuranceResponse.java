/*
 * Maps an insurance action reply in which success and error share one shape. The error's
 * action_data reuses InsuranceStatus, so both sides give a message, a status and a current
 * balance.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class InsuranceResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    /**
     * An object, so a plain string error from the server fails the parse.
     */
    @SerializedName("service_response_error")
    public InsuranceError responseError;

    @SerializedName("service_response_data")
    public InsuranceData responseData;

    public class InsuranceError {

        @SerializedName("action_data")
        public InsuranceData.InsuranceStatus actionData;
    }

    public class InsuranceData {

        @SerializedName("action_data")
        public InsuranceStatus actionData;

        public class InsuranceStatus {

            @SerializedName("message")
            public String message;

            @SerializedName("status")
            public String status;

            @SerializedName("current_balance")
            public int currentBalance;
        }
    }
}
