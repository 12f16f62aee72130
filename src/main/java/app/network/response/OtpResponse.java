/*
 * Maps an OTP request reply whose action_data returns two ids, the encryptedOtp value, a status
 * and a message.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public OtpData responseData;

    public class OtpData {

        /**
         * Named otpDetails rather than actionData as in several other replies, so callers read
         * responseData.otpDetails.
         */
        @SerializedName("action_data")
        public OtpDetails otpDetails;

        public class OtpDetails {

            @SerializedName("otp_req_id")
            public String otpRequestId;

            @SerializedName("otp_rec_id")
            public String otpRecordId;

            @SerializedName("otpencval")
            public String encryptedOtp;

            @SerializedName("status")
            public String status;

            @SerializedName("message")
            public String message;
        }
    }
}
