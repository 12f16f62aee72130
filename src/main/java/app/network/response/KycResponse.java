/*
 * Maps a KYC request reply whose action_data gives the result, error text, user and request
 * references, the card reference and the address for starting KYC.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class KycResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public KycData responseData;

    public class KycData {

        @SerializedName("action_data")
        public KycDetails actionData;

        public class KycDetails {

            @SerializedName("result")
            public String result;

            /**
             * Plain text here, so a JSON array or object under errors fails the parse, unlike the
             * list form in the card-status reply.
             */
            @SerializedName("errors")
            public String errors;

            @SerializedName("uname")
            public String userName;

            @SerializedName("uid")
            public String userId;

            @SerializedName("msg")
            public String message;

            @SerializedName("rqstRefNo")
            public String requestRefNo;

            @SerializedName("cardRefNo")
            public String cardRefNumber;

            @SerializedName("kycInitiateURL")
            public String kycInitiateUrl;

        }
    }
}
