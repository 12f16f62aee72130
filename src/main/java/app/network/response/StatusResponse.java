/*
 * Gson model for a status reply whose action_data holds an integer amount and a status text. A
 * fractional amount such as 10.5 makes Gson reject the whole reply.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public StatusData responseData;

    public class StatusData {

        @SerializedName("action_data")
        public StatusInfo actionData;

        public class StatusInfo {

            @SerializedName("amount")
            public int amount;

            @SerializedName("status")
            public String status;

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
