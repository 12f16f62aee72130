/*
 * Gson model for a balance query envelope. The caller reads responseCode and responseError at the
 * top level and the single balance record through responseData.actionData.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class BalanceQueryResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_data")
    public BalanceQueryData responseData;

    public class BalanceQueryData {

        @SerializedName("action_data")
        public BalanceQueryInfo actionData;

        public class BalanceQueryInfo {

            /**
             * This key is camelCase, and Gson matches keys exactly, so a reply that sends
             * patient_id would leave this null.
             */
            @SerializedName("patientId")
            public String patientId;

            @SerializedName("mbUserId")
            public String mbUserId;

            @SerializedName("status_id")
            public int statusId;

            @SerializedName("transactionId")
            public String transactionId;

            /**
             * Read as a double, so fractions such as 12.5 are kept. An absent key leaves 0.0, the
             * same value as a real zero balance.
             */
            @SerializedName("balance")
            public double balance;

            @SerializedName("error")
            public String error;

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}
