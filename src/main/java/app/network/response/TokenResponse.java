/*
 * Gson model for a token reply: action_data holds a token, a value under the key random, a device
 * flag and a mobile number.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public TokenData responseData;

    public class TokenData {

        @SerializedName("action_data")
        public TokenInfo actionData;

        public class TokenInfo {

            @SerializedName("token")
            public String token;

            @SerializedName("random")
            public String random;

            /**
             * False both when the server sends false and when diff_device is absent, so these two
             * cases cannot be told apart.
             */
            @SerializedName("diff_device")
            public boolean diffDevice;

            @SerializedName("mobile")
            public String mobile;

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
