/*
 * Gson model for a list of patient transaction records under action_data, each with ids, plan,
 * contact details, status, agency and source.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PatientTxnResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public PatientTxnData responseData;

    public class PatientTxnData {

        @SerializedName("action_data")
        public ArrayList<PatientTxnRecord> actionData;

        public class PatientTxnRecord {

            /**
             * The key is spelled transactionId here, not transaction_id. Gson matches keys
             * exactly, so a snake_case key would leave this null.
             */
            @SerializedName("transactionId")
            public String transactionId;

            @SerializedName("mb_user_id")
            public String mbUserId;

            @SerializedName("patient_id")
            public String patientId;

            @SerializedName("plan")
            public String plan;

            /**
             * An int, so 1200 or "1200" parses. 1200.5 makes Gson throw and fails the whole parse.
             */
            @SerializedName("amount")
            public int amount;

            @SerializedName("number")
            public String number;

            @SerializedName("email")
            public String email;

            @SerializedName("name")
            public String name;

            @SerializedName("comments")
            public String comments;

            @SerializedName("packageId")
            public String packageId;

            @SerializedName("txn_date")
            public String txnDate;

            @SerializedName("status_name")
            public String statusName;

            @SerializedName("agency_name")
            public String agencyName;

            /**
             * A numeric status beside the statusName text. An absent key gives 0, which cannot be
             * told apart from a real 0 status.
             */
            @SerializedName("status_id")
            public int statusId;

            @SerializedName("source")
            public String source;

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
