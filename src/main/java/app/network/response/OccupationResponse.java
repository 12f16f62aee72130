/*
 * Gson model for a service reply listing occupations, each pairing an integer id with a
 * description from the server.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OccupationResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public OccupationData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class OccupationData {
        @SerializedName("action_data")
        public ArrayList<Occupation> occupations;

        public class Occupation {
            /**
             * occupationId defaults to 0 when the key is missing, so 0 cannot be told apart from
             * an absent id.
             */
            @SerializedName("occupation_id")
            public int occupationId;
            @SerializedName("occupation_desc")
            public String occupationDesc;
        }
    }
}
