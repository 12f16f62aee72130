package app.model;

/**
 * Filled by ResponseParser.parseTransactionReports2.
 */
public class TransactionReport2 {

    public String amount;
    public String transactionId;
    public String mobile;
    public String pan;
    public String accountNumber;
    public String customerId;
    public String ifscCode;
    public String branchName;
    public String insertedOn;
    public String statusName;
    public String customerName;
    public String branchCode;
    public String description;
    public String statusId;
    public String superDistributorTds;
    public String masterDistributorTds;
    public String distributorTds;
    public String agentTds;
    public String userId;
    public String superDistributorId;
    public String masterDistributorId;
    public String distributorId;
    public String agentId;
    public String superDistributorCommission;
    public String masterDistributorCommission;
    public String distributorCommission;
    public String agentCommission;
    public String discount;
    public String serviceType;
    public String apiProviderId;
    public String apiProviderName;

    public TransactionReport2(String amount, String transactionId, String mobile, String pan, String accountNumber, String customerId, String ifscCode, String branchName, String insertedOn, String statusName, String customerName, String branchCode, String description, String statusId, String superDistributorTds, String masterDistributorTds, String distributorTds, String agentTds, String userId, String superDistributorId, String masterDistributorId, String distributorId, String agentId, String superDistributorCommission, String masterDistributorCommission, String distributorCommission, String agentCommission, String discount, String serviceType, String apiProviderId, String apiProviderName) {
        this.amount = amount;
        this.transactionId = transactionId;
        this.mobile = mobile;
        this.pan = pan;
        this.accountNumber = accountNumber;
        this.customerId = customerId;
        this.ifscCode = ifscCode;
        this.branchName = branchName;
        this.insertedOn = insertedOn;
        this.statusName = statusName;
        this.customerName = customerName;
        this.branchCode = branchCode;
        this.description = description;
        this.statusId = statusId;
        this.superDistributorTds = superDistributorTds;
        this.masterDistributorTds = masterDistributorTds;
        this.distributorTds = distributorTds;
        this.agentTds = agentTds;
        this.userId = userId;
        this.superDistributorId = superDistributorId;
        this.masterDistributorId = masterDistributorId;
        this.distributorId = distributorId;
        this.agentId = agentId;
        this.superDistributorCommission = superDistributorCommission;
        this.masterDistributorCommission = masterDistributorCommission;
        this.distributorCommission = distributorCommission;
        this.agentCommission = agentCommission;
        this.discount = discount;
        this.serviceType = serviceType;
        this.apiProviderId = apiProviderId;
        this.apiProviderName = apiProviderName;
    }
}
