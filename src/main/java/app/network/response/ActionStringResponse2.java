/*
 * Gson model for a reply envelope whose action_data is a plain string. Any absent key leaves its
 * field null, or 0 for the code.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class ActionStringResponse2 {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public ActionStringData responseData;

    @SerializedName("service_response_error")
    public String responseError;

    public class ActionStringData {

        @SerializedName("action_data")
        public String actionData;

    }

}
