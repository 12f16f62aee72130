/*
 * Maps a reply whose action_data carries only a status and a message, both as text; the envelope's
 * error is also plain text.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class StatusMessageResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public StatusData responseData;

    public class StatusData {

        @SerializedName("action_data")
        public StatusMessage actionData;

        public class StatusMessage {

            /**
             * Gson stores a numeric status as its text form.
             */
            @SerializedName("status")
            public String status;

            @SerializedName("message")
            public String message;
        }
    }
}
