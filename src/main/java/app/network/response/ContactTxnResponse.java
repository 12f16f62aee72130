/*
 * Gson model for a list of contact transaction records under action_data. Every record field is
 * text, including amount, commission and tds, so callers convert them before doing any arithmetic.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactTxnResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public ContactTxnData responseData;

    public class ContactTxnData {

        @SerializedName("action_data")
        public ArrayList<ContactTxnRecord> actionData;

        public class ContactTxnRecord {

            @SerializedName("transaction_id")
            public String transactionId;

            @SerializedName("mobile")
            public String mobile;

            @SerializedName("email")
            public String email;

            @SerializedName("plan")
            public String plan;

            /**
             * A String even though it holds a number. Gson keeps the written form, so a JSON
             * 250.00 becomes "250.00", and a missing key gives null rather than 0.
             */
            @SerializedName("amount")
            public String amount;

            @SerializedName("commission")
            public String commission;

            @SerializedName("tds")
            public String tds;

            @SerializedName("date")
            public String date;

            @SerializedName("remark")
            public String remark;

            @SerializedName("user_name")
            public String userName;

            @SerializedName("status")
            public String status;

            @SerializedName("name")
            public String name;

            @SerializedName("source")
            public String source;

            /**
             * Null when the record has no rrn_number key.
             */
            @SerializedName("rrn_number")
            public String rrnNumber;

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
