/*
 * Maps a pin code lookup list. action_data is an array of entries linking a pin code to its city
 * and state ids and names, plus a mix_name value.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PincodeResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public PincodeData responseData;

    public class PincodeData {

        @SerializedName("action_data")
        public ArrayList<PincodeItem> pincodes;

        public class PincodeItem {

            @SerializedName("pincode_id")
            public int pincodeId;

            /**
             * Ints throughout, so a missing id or pin code reads as 0, and a value sent as a
             * numeric string is still accepted by Gson.
             */
            @SerializedName("pincode")
            public int pincode;

            @SerializedName("city_id")
            public int cityId;

            @SerializedName("city_name")
            public String cityName;

            @SerializedName("state_id")
            public int stateId;

            @SerializedName("state_name")
            public String stateName;

            @SerializedName("mix_name")
            public String mixName;
        }
    }
}
