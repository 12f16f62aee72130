/*
 * Gson model for a three-level reply: the envelope, then action_data with its own code, flag and
 * message, then a payment detail under data. SimpleDataResponse also uses ActionData directly, so
 * changing its keys affects both replies.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class DataResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public ResponseData responseData;

    public class ResponseData {

        @SerializedName("action_data")
        public ActionData actionData;

        public class ActionData {

            /**
             * This code comes from the key responsecode and is separate from the outer
             * service_response_code. The two are read independently.
             */
            @SerializedName("responsecode")
            public int responseCode;

            /**
             * The key status fills the field success. A JSON string "true" also parses, but a
             * number such as 1 makes Gson throw.
             */
            @SerializedName("status")
            public boolean success;

            @SerializedName("message")
            public String message;

            /**
             * Left null when data is missing or JSON null, so check it before reading any detail
             * field.
             */
            @SerializedName("data")
            public PaymentDetail details;

            public class PaymentDetail {

                @SerializedName("txnid")
                public String txnId;

                @SerializedName("operatorname")
                public String operatorName;

                @SerializedName("canumber")
                public String caNumber;

                @SerializedName("amount")
                public String amount;

                @SerializedName("ad1")
                public String ad1;

                @SerializedName("ad2")
                public String ad2;

                @SerializedName("ad3")
                public String ad3;

                /**
                 * The key comm fills commission. Like every PaymentDetail field it is text, so
                 * amounts and dates keep the server's format.
                 */
                @SerializedName("comm")
                public String commission;

                @SerializedName("tds")
                public String tds;

                @SerializedName("status")
                public String status;

                @SerializedName("refid")
                public String refId;

                @SerializedName("operatorid")
                public String operatorId;

                @SerializedName("dateadded")
                public String dateAdded;

                /**
                 * Text, not a boolean; the value passes through exactly as sent.
                 */
                @SerializedName("refunded")
                public String refunded;

                @SerializedName("refundtxnid")
                public String refundTxnId;

                @SerializedName("daterefunded")
                public String dateRefunded;

            }

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
