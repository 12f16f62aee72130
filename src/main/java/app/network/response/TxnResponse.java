/*
 * Gson model for a service reply whose action_data is one transaction result, holding a reference,
 * a message, a result code, user details, a balance and a list of errors.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TxnResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public TxnData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class TxnData {
        @SerializedName("action_data")
        public TxnResult result;

        public class TxnResult {
            /**
             * Keys inside this object are camelCase or abbreviated, such as rqstRefNo and errCode,
             * unlike the snake_case envelope; each must match exactly.
             */
            @SerializedName("rqstRefNo")
            public String requestRefNo;
            @SerializedName("msg")
            public String message;
            @SerializedName("result")
            public String resultCode;
            @SerializedName("uid")
            public String userId;
            @SerializedName("uname")
            public String userName;
            /**
             * balance and txns are Strings, so any numeric use needs parsing first.
             */
            @SerializedName("balance")
            public String balance;
            @SerializedName("txns")
            public String txns;
            @SerializedName("errors")
            public ArrayList<TxnError> errors;

            public class TxnError {
                @SerializedName("errCode")
                public String errCode;
                @SerializedName("errDesc")
                public String errDesc;
            }
        }
    }
}
