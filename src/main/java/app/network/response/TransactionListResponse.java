/*
 * Gson model for a service reply listing transactions; action_data becomes TransactionItem entries
 * inside the shared code, data and error envelope. Each item records customer and GST details,
 * status and remarks, and per-level TDS, commission and ids for the agent, distributor, master
 * distributor and super distributor.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionListResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public TransactionListData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class TransactionListData {
        @SerializedName("action_data")
        public ArrayList<TransactionItem> transactions;

        public class TransactionItem {
            @SerializedName("transaction_id")
            public String transactionId;
            /**
             * txnDate, like the other text fields, stays as the server's String; nothing here
             * parses it into a date.
             */
            @SerializedName("txn_date")
            public String txnDate;
            @SerializedName("customer_mobile")
            public String customerMobile;
            @SerializedName("customer_email")
            public String customerEmail;
            @SerializedName("name_as_gst")
            public String nameAsGst;
            @SerializedName("gst_number")
            public String gstNumber;
            @SerializedName("pan_number")
            public String panNumber;
            @SerializedName("product_category")
            public String productCategory;
            @SerializedName("transaction_source")
            public String transactionSource;
            /**
             * statusName holds the server's status text as sent; no fixed set of values is
             * enforced here.
             */
            @SerializedName("status_name")
            public String statusName;
            @SerializedName("remarks")
            public String remarks;
            @SerializedName("discount")
            public String discount;
            /**
             * TDS values are doubles, while commissions and ids are ints, and discount and userId
             * are Strings. Each type must match the JSON value kind, or Gson fails the parse.
             */
            @SerializedName("agent_tds")
            public double agentTds;
            @SerializedName("distributor_tds")
            public double distributorTds;
            @SerializedName("master_distributor_tds")
            public double masterDistributorTds;
            @SerializedName("super_distributor_tds")
            public double superDistributorTds;
            @SerializedName("agent_commission")
            public int agentCommission;
            @SerializedName("distributor_commission")
            public int distributorCommission;
            @SerializedName("master_distributor_commission")
            public int masterDistributorCommission;
            @SerializedName("super_distributor_commission")
            public int superDistributorCommission;
            /**
             * Missing id keys give 0, so a 0 id cannot be told apart from an absent one.
             */
            @SerializedName("agent_id")
            public int agentId;
            @SerializedName("distributor_id")
            public int distributorId;
            @SerializedName("master_distributor_id")
            public int masterDistributorId;
            @SerializedName("super_distributor_id")
            public int superDistributorId;
            @SerializedName("user_id")
            public String userId;
        }
    }
}
