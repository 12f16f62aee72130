/*
 * Maps an insurance transaction list. Each row carries the policy, customer and amounts, a numeric
 * status with its name, and a tds, commission and id for each of four levels: super distributor,
 * master distributor, distributor and agent. Amounts are ints while every tds and commission value
 * is text, so mixing them needs parsing. The rows come straight from the action_data array.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InsuranceTransactionResponse {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public InsuranceTxnData responseData;

    public class InsuranceTxnData {

        @SerializedName("action_data")
        public ArrayList<InsuranceTxn> transactions;

        public class InsuranceTxn {

            @SerializedName("transaction_id")
            public String transactionId;

            @SerializedName("policy_number")
            public String policyNumber;

            /**
             * amount and premium_amount are separate ints; nothing here ties one to the other, and
             * a fractional value in either fails the parse.
             */
            @SerializedName("amount")
            public int amount;

            @SerializedName("customer_name")
            public String customerName;

            @SerializedName("customer_mobile")
            public String customerMobile;

            /**
             * The JSON key status is read as an int here, while statusName holds its text; an
             * absent status gives 0.
             */
            @SerializedName("status")
            public int statusCode;

            @SerializedName("insurance_type")
            public String insuranceType;

            @SerializedName("txn_date")
            public String txnDate;

            @SerializedName("premium_amount")
            public int premiumAmount;

            @SerializedName("status_name")
            public String statusName;

            /**
             * The four tds fields and four commission fields are independent strings, and no total
             * across levels is computed here.
             */
            @SerializedName("super_distributor_tds")
            public String superDistributorTds;

            @SerializedName("master_distributor_tds")
            public String masterDistributorTds;

            @SerializedName("distributor_tds")
            public String distributorTds;

            @SerializedName("agent_tds")
            public String agentTds;

            @SerializedName("agent_commission")
            public String agentCommission;

            @SerializedName("distributor_commission")
            public String distributorCommission;

            @SerializedName("master_distributor_commission")
            public String masterDistributorCommission;

            @SerializedName("super_distributor_commission")
            public String superDistributorCommission;

            @SerializedName("user_id")
            public String userId;

            @SerializedName("discount")
            public String discount;

            @SerializedName("transaction_source")
            public String transactionSource;

            @SerializedName("agent_id")
            public String agentId;

            @SerializedName("distributor_id")
            public String distributorId;

            @SerializedName("master_distributor_id")
            public String masterDistributorId;

            @SerializedName("super_distributor_id")
            public String superDistributorId;
        }
    }
}
