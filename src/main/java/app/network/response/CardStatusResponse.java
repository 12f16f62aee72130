/*
 * Maps a card-status reply whose action_data carries the result, user and request details, the
 * card status, the balance and a list of error entries, each with a code and a description.
 * Balance and txns are held as text, so any numeric use needs parsing by the caller.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardStatusResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public CardStatusData responseData;

    public class CardStatusData {

        @SerializedName("action_data")
        public CardStatusDetails actionData;

        public class CardStatusDetails {

            @SerializedName("result")
            public String result;

            /**
             * A list here, unlike the String errors field in the statement and KYC replies; null
             * when the key is absent.
             */
            @SerializedName("errors")
            public ArrayList<CardStatusError> errors;

            public class CardStatusError {

                @SerializedName("errDesc")
                public String errorDescription;

                @SerializedName("errCode")
                public String errorCode;
            }

            @SerializedName("uname")
            public String userName;

            @SerializedName("uid")
            public String userId;

            @SerializedName("msg")
            public String message;

            @SerializedName("rqstRefNo")
            public String requestRefNo;

            @SerializedName("cardStatus")
            public String cardStatus;

            @SerializedName("txns")
            public String transactions;

            @SerializedName("balance")
            public String balance;
        }
    }
}
