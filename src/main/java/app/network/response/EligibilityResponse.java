/*
 * Maps an eligibility check reply whose action_data gives a status text, a message and a boolean
 * eligible flag.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class EligibilityResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public EligibilityData responseData;

    /**
     * Declared as static nested classes, so instances can be created without an enclosing response
     * object, unlike the inner classes of the other replies.
     */
    public static class EligibilityData {

        @SerializedName("action_data")
        public EligibilityStatus actionData;

        public static class EligibilityStatus {

            @SerializedName("status")
            public String status;

            @SerializedName("message")
            public String message;

            @SerializedName("eligible")
            public boolean eligible;
        }
    }
}
