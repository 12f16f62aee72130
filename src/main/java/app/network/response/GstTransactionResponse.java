/*
 * Gson model for a service reply listing GST transactions; action_data becomes a list of
 * GstTransaction entries inside the shared code, data and error envelope.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GstTransactionResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public GstTransactionData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class GstTransactionData {
        /**
         * Null when action_data is absent, and also when it arrives as JSON null.
         */
        @SerializedName("action_data")
        public ArrayList<GstTransaction> transactions;

        public class GstTransaction {
            /**
             * Every field of an entry is a String, including amount, date, commission and tds, so
             * any numeric or date handling must parse them first.
             */
            @SerializedName("amount")
            public String amount;
            @SerializedName("customer_email")
            public String customerEmail;
            @SerializedName("customer_mobile")
            public String customerMobile;
            @SerializedName("date")
            public String date;
            @SerializedName("gst_number")
            public String gstNumber;
            @SerializedName("name_as_gst")
            public String nameAsGst;
            @SerializedName("pan_number")
            public String panNumber;
            @SerializedName("product_category")
            public String productCategory;
            @SerializedName("remark")
            public String remark;
            @SerializedName("source")
            public String source;
            @SerializedName("status")
            public String status;
            /**
             * rrnNumber and transactionId are separate String fields, each read from its own key.
             */
            @SerializedName("rrn_number")
            public String rrnNumber;
            @SerializedName("user_name")
            public String userName;
            @SerializedName("transaction_id")
            public String transactionId;
            @SerializedName("commission")
            public String commission;
            @SerializedName("tds")
            public String tds;
        }
    }
}
