/*
 * Gson model for a service reply whose action_data is one business profile object rather than a
 * list, inside the same code, data and error envelope as the other response models.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class BusinessProfileResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public BusinessProfileData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class BusinessProfileData {
        @SerializedName("action_data")
        public BusinessProfile profile;

        public class BusinessProfile {
            @SerializedName("business_name")
            public String businessName;
            /**
             * The JSON key is spelled bussiness_address; the Java field name may change freely,
             * but the key string must match what the server sends.
             */
            @SerializedName("bussiness_address")
            public String businessAddress;
            @SerializedName("gst_number")
            public String gstNumber;
            @SerializedName("pancard_number")
            public String panNumber;
            @SerializedName("comp_code")
            public String compCode;
            @SerializedName("pin_code_id")
            public String pinCodeId;
            @SerializedName("pin_code")
            public String pinCode;
            @SerializedName("city")
            public String city;
            @SerializedName("state")
            public String state;
            /**
             * creditBalance is an int while the PIN code and its id are Strings; a missing key
             * gives 0 here and null for those.
             */
            @SerializedName("credit_balance")
            public int creditBalance;
            @SerializedName("bank")
            public String bank;
        }
    }
}
