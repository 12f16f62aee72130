/*
 * Gson model for a balance reply whose action_data holds a result, a balance, request and user
 * fields, and a list of errors, each a code with its description. Any absent key leaves its field
 * null.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BalanceResponse3 {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public BalanceData responseData;

    public class BalanceData {

        @SerializedName("action_data")
        public BalanceInfo actionData;

        public class BalanceInfo {

            @SerializedName("result")
            public String result;

            /**
             * Kept as text. Gson also accepts a JSON number here and stores it as written, so
             * 150.5 becomes the string "150.5".
             */
            @SerializedName("balance")
            public String balance;

            @SerializedName("rqstRefNo")
            public String requestRefNo;

            @SerializedName("uid")
            public String userId;

            @SerializedName("uname")
            public String userName;

            @SerializedName("txns")
            public String txns;

            @SerializedName("msg")
            public String message;

            /**
             * Null, not empty, when the reply has no errors key; an empty JSON array gives an
             * empty list. Null-check before iterating.
             */
            @SerializedName("errors")
            public ArrayList<BalanceError> errors;

            public class BalanceError {

                @SerializedName("errCode")
                public String errorCode;

                @SerializedName("errDesc")
                public String errorDescription;

            }

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
