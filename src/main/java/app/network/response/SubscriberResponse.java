/*
 * Maps a subscriber lookup reply. action_data gives a numeric status, tel, subscriber id and
 * operator, plus a record with plan, balance, recharge and customer details and an error block
 * with its own status and texts. Both record and error are objects and either is null when its key
 * is absent, so callers check them before use.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class SubscriberResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public SubscriberData responseData;

    public class SubscriberData {

        @SerializedName("action_data")
        public SubscriberInfo subscriberData;

        public class SubscriberInfo {

            /**
             * An int here while record.status is a string; a missing key gives 0.
             */
            @SerializedName("status")
            public int status;

            @SerializedName("tel")
            public String tel;

            @SerializedName("subscriberid")
            public String subscriberId;

            @SerializedName("operator")
            public String operator;

            @SerializedName("record")
            public SubscriberRecord record;

            @SerializedName("error")
            public SubscriberError error;

            public class SubscriberRecord {

                @SerializedName("planname")
                public String planName;

                /**
                 * The keys Balance, MonthlyRecharge and NextRechargeDate start with capitals, and
                 * since Gson matches names by case they must match the reply exactly.
                 */
                @SerializedName("Balance")
                public double balance;

                @SerializedName("MonthlyRecharge")
                public int monthlyRecharge;

                @SerializedName("status")
                public String status;

                @SerializedName("customerName")
                public String customerName;

                @SerializedName("NextRechargeDate")
                public String nextRechargeDate;
            }

            public class SubscriberError {

                @SerializedName("status")
                public int status;

                /**
                 * msg and message map to two fields, so both can be filled from one error block.
                 */
                @SerializedName("msg")
                public String message;

                @SerializedName("message")
                public String errorMessage;

                @SerializedName("desc")
                public String description;

                @SerializedName("yourip")
                public String yourIp;
            }
        }
    }
}
