/*
 * Gson model for an envelope whose action_data is a single string. Absent keys leave nulls, and
 * responseCode stays 0 when its key is missing.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class StringDataResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public StringData responseData;

    public class StringData {

        @SerializedName("action_data")
        public String actionData;

    }

    @SerializedName("service_response_error")
    public String responseError;

}
