/*
 * Maps a reply whose action_data is plain text rather than an object, with a url key read from the
 * same data block.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class SimpleActionResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public SimpleActionData responseData;

    public class SimpleActionData {

        /**
         * A JSON object here would fail the parse, since the field is a String.
         */
        @SerializedName("action_data")
        public String actionData;

        /** Address of the page to open, sent beside action_data. */
        @SerializedName("url")
        public String url;
    }
}
