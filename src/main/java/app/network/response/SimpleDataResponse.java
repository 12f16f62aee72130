/*
 * An envelope whose service_response_data holds DataResponse's ActionData directly, with no
 * action_data level in between.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class SimpleDataResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public DataResponse.ResponseData.ActionData responseData;

    @SerializedName("service_response_error")
    public String responseError;

}
