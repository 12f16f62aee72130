/*
 * Maps a city or district lookup reply into a list of location entries. Each entry joins state,
 * region, city or district, pin code and locality with contact, status and two numeric amounts.
 * Codes and the pin code are ints, so they carry no leading zeros and read as 0 when absent.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityDistrictResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public CityDistrictData responseData;

    public class CityDistrictData {

        @SerializedName("action_data")
        public ArrayList<CityDistrict> cityDistricts;

        public class CityDistrict {

            @SerializedName("state")
            public String stateName;

            /**
             * state_cd, citydistrict_cd and region_cd are separate codes; nothing here checks that
             * they agree with the names beside them.
             */
            @SerializedName("state_cd")
            public int stateCode;

            @SerializedName("city_district_flag")
            public String cityDistrictFlag;

            @SerializedName("region")
            public String region;

            @SerializedName("citydistrict")
            public String cityDistrictName;

            @SerializedName("citydistrict_cd")
            public int cityDistrictCode;

            @SerializedName("mix_name")
            public String mixName;

            @SerializedName("pincode_locality")
            public String pincodeLocality;

            @SerializedName("pincode")
            public int pincode;

            @SerializedName("region_cd")
            public int regionCode;
            /** Status text of the lookup, kept by the vector insurance form. */
            @SerializedName("status_desc")
            public String statusDesc;
            @SerializedName("mobile")
            public String mobileNumber;
            /** Sum insured and premium the vector insurance offers for this pin code. */
            @SerializedName("sum_insured")
            public int sumInsured;
            /**
             * A missing sum_insured or premium reads as 0, the same as a real zero.
             */
            @SerializedName("premium")
            public int premium;
        }
    }
}
