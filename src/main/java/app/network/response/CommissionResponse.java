/*
 * Gson model for a service reply listing card records together with the commission and TDS values
 * recorded for the agent, distributor, super distributor and master distributor levels. The
 * envelope holds a response code, an error string and a data object whose action_data array
 * becomes CommissionEntry objects. Each entry joins customer details, KYC fields, card linkage
 * state and per-level commission and TDS values.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommissionResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public CommissionData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class CommissionData {
        @SerializedName("action_data")
        public ArrayList<CommissionEntry> commissions;

        public class CommissionEntry {
            @SerializedName("card_details_id")
            public int cardDetailsId;
            /**
             * The id fields differ in type: the agent, distributor and super distributor ids are
             * Strings, while the master distributor id is an int. Each type must match the JSON
             * value kind the server sends.
             */
            @SerializedName("agent_id")
            public String agentId;
            @SerializedName("distributor_id")
            public String distributorId;
            @SerializedName("super_distributor_id")
            public String superDistributorId;
            @SerializedName("master_distributor_id")
            public int masterDistributorId;
            @SerializedName("full_name")
            public String fullName;
            @SerializedName("father_name")
            public String fatherName;
            @SerializedName("mobile_no")
            public String mobileNo;
            @SerializedName("dob")
            public String dob;
            @SerializedName("address")
            public String address;
            /**
             * Several JSON keys are abbreviated or spelled exactly as the server sends them, such
             * as addr_postal_cde, kyc_docment and ip_adress. Only the Java field names may be
             * renamed.
             */
            @SerializedName("addr_postal_cde")
            public int postalCode;
            @SerializedName("addr_landmk")
            public String landmark;
            @SerializedName("gender")
            public String gender;
            @SerializedName("name_on_card")
            public String nameOnCard;
            @SerializedName("topup_amt")
            public int topupAmount;
            @SerializedName("cust_acc_no")
            public String customerAccountNo;
            @SerializedName("cust_accifsc")
            public String customerIfsc;
            @SerializedName("kyc_doc_id_no")
            public String kycDocumentId;
            @SerializedName("kyc_docment")
            public String kycDocument;
            @SerializedName("is_active")
            public boolean isActive;
            @SerializedName("inserted_on")
            public String insertedOn;
            @SerializedName("inserted_by")
            public int insertedBy;
            @SerializedName("updated_on")
            public String updatedOn;
            @SerializedName("updated_by")
            public String updatedBy;
            @SerializedName("res_ref_no")
            public String responseRefNo;
            /**
             * linkStatus is an int code whose values are not interpreted here; linkDate and the
             * other timestamps stay as Strings in the server's format.
             */
            @SerializedName("link_status")
            public int linkStatus;
            @SerializedName("link_date")
            public String linkDate;
            @SerializedName("kyc_status")
            public String kycStatus;
            @SerializedName("card_type_id")
            public int cardTypeId;
            @SerializedName("email_id")
            public String emailId;
            @SerializedName("card_ref_number")
            public String cardRefNumber;
            @SerializedName("transaction_id")
            public String transactionId;
            @SerializedName("ip_adress")
            public String ipAddress;
            @SerializedName("transaction_source")
            public String transactionSource;
            /**
             * Commission and TDS types are mixed: most are Strings, mdCommission is an int and
             * mdTds a double, so summing them needs per-field parsing.
             */
            @SerializedName("agent_commision")
            public String agentCommission;
            @SerializedName("d_commision")
            public String dCommission;
            @SerializedName("sd_commision")
            public String sdCommission;
            @SerializedName("md_commision")
            public int mdCommission;
            /**
             * Comes out false when is_commission_give is missing, the same as when the server
             * sends false.
             */
            @SerializedName("is_commission_give")
            public boolean isCommissionGiven;
            @SerializedName("admin_commision")
            public String adminCommission;
            @SerializedName("agent_tds")
            public String agentTds;
            @SerializedName("d_tds")
            public String dTds;
            @SerializedName("sd_tds")
            public String sdTds;
            @SerializedName("md_tds")
            public double mdTds;
            @SerializedName("admin_tds")
            public String adminTds;
        }
    }
}
