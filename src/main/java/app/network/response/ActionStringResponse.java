/*
 * Gson model for a service reply whose action_data payload is a single string, held inside the
 * shared envelope of code, data and error keys.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class ActionStringResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public ActionStringData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class ActionStringData {
        @SerializedName("action_data")
        public String value;
    }
}
