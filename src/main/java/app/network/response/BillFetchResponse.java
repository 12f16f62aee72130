/*
 * Maps a bill-fetch reply. The envelope's data holds a top-level msg and an action_data block with
 * summary fields, a status flag, an inner response code and a nested bill_fetch object with the
 * full bill details. The summary and the nested bill each have their own amount and due-date
 * strings, and nothing here reconciles them.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

public class BillFetchResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public BillFetchData responseData;


    public class BillFetchData {

        @SerializedName("msg")
        public String message;

        @SerializedName("action_data")
        public BillFetchDetails actionData;

        public class BillFetchDetails {

            @SerializedName("ad2")
            public String additionalInfo2;

            @SerializedName("ad3")
            public String additionalInfo3;

            @SerializedName("amount")
            public String amount;

            @SerializedName("duedate")
            public String dueDate;

            @SerializedName("name")
            public String name;

            /**
             * A second code inside action_data, separate from the envelope's responseCode; a
             * missing key leaves it at 0.
             */
            @SerializedName("response_code")
            public int responseCode;

            /**
             * A missing status reads as false, the same as an explicit false.
             */
            @SerializedName("status")
            public boolean status;

            @SerializedName("message")
            public String message;

            /**
             * Bound to msg while message above takes the message key, so both can be read from one
             * reply.
             */
            @SerializedName("msg")
            public String messageText;

            @SerializedName("bill_fetch")
            public BillDetails billFetch;

            public class BillDetails {

                @SerializedName("billAmount")
                public String billAmount;

                @SerializedName("billnetamount")
                public String billNetAmount;

                @SerializedName("dueDate")
                public String dueDate;

                /**
                 * The only numeric amount in the bill; the other amounts stay strings, so
                 * comparing them needs parsing first.
                 */
                @SerializedName("maxBillAmount")
                public int maxBillAmount;

                @SerializedName("acceptPayment")
                public boolean acceptPayment;

                /**
                 * Both flags default to false when absent, which reads the same as a refusal.
                 */
                @SerializedName("acceptPartPay")
                public boolean acceptPartPay;

                @SerializedName("cellNumber")
                public String cellNumber;

                @SerializedName("userName")
                public String userName;

                @SerializedName("billNumber")
                public String billNumber;

                @SerializedName("validationId")
                public String validationId;

                @SerializedName("billId")
                public String billId;

                @SerializedName("dueFrom")
                public String dueFrom;

                @SerializedName("dueTo")
                public String dueTo;

                @SerializedName("CustomerName")
                public String customerName;

                @SerializedName("Netamount")
                public String netAmount;

                @SerializedName("Duedatefromto")
                public String dueDateRange;
            }
        }
    }
}
