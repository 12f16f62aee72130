package app.main.core.model;

/**
 * Filled by ResponseParser.parseTransactionDetailsList.
 */
public class TransactionDetails {

    public String transactionId;
    public int statusId;
    public String bankRrn;
    public String mobile;
    public String bankName;
    public double balanceAmount;
    public String transactionType;
    public String message;
    public String statusName;
    public String aadharNumber;
    public String accountNumber;
    public String insertedOn;
    public double currentBalance;
    public String vendorTransactionId;
    public String cdPkId;
    public String bankId;
    public boolean isAmtDeducted;
    public String beneficiaryName;
    public double amount;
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

    public TransactionDetails() {
    }
}
