package app.model;

/**
 * Filled by ResponseParser.parseTransactionList2, ResponseParser.parseTransactionReports.
 */
public class TransactionInfo {

    public String transactionId;
    public String status;
    public String customerMobile;
    public String customerName;
    public String cardNumber;
    public String network;
    public String refid;
    public String ackno;
    public String otp;
    public String amount;
    public String statusName;
    public String txnDate;
    public String bankRrn;
    public String transactionSource;
    public String currentBalance;
    public String message;
    public String userId;
    public String distributorId;
    public String superDistributorId;
    public String masterDistributorId;
    public String agentId;
    public String distributorProfit;
    public String superDistributorProfit;
    public String masterDistributorProfit;
    public String agentProfit;
    public String statusId;
    public String insertedOn;
    public String isProfitGiven;
    public String masterDistributorCharge;
    public String masterDistributorGstOnCharge;
    public String masterDistributorGstReimbursed;
    public String superDistributorCharge;
    public String superDistributorGstOnCharge;
    public String superDistributorGstReimbursed;
    public String distributorCharge;
    public String distributorGstOnCharge;
    public String distributorGstReimbursed;
    public String agentCharge;
    public String agentGstOnCharge;
    public String agentGstReimbursed;

    public TransactionInfo(String transactionId, String status, String customerMobile, String customerName, String cardNumber, String network, String refid, String ackno, String otp, String amount, String statusName, String txnDate, String bankRrn, String transactionSource, String currentBalance, String message, String userId, String distributorId, String superDistributorId, String masterDistributorId, String agentId, String distributorProfit, String superDistributorProfit, String masterDistributorProfit, String agentProfit, String statusId, String insertedOn, String isProfitGiven, String masterDistributorCharge, String masterDistributorGstOnCharge, String masterDistributorGstReimbursed, String superDistributorCharge, String superDistributorGstOnCharge, String superDistributorGstReimbursed, String distributorCharge, String distributorGstOnCharge, String distributorGstReimbursed, String agentCharge, String agentGstOnCharge, String agentGstReimbursed) {
        this.transactionId = transactionId;
        this.status = status;
        this.customerMobile = customerMobile;
        this.customerName = customerName;
        this.cardNumber = cardNumber;
        this.network = network;
        this.refid = refid;
        this.ackno = ackno;
        this.otp = otp;
        this.amount = amount;
        this.statusName = statusName;
        this.txnDate = txnDate;
        this.bankRrn = bankRrn;
        this.transactionSource = transactionSource;
        this.currentBalance = currentBalance;
        this.message = message;
        this.userId = userId;
        this.distributorId = distributorId;
        this.superDistributorId = superDistributorId;
        this.masterDistributorId = masterDistributorId;
        this.agentId = agentId;
        this.distributorProfit = distributorProfit;
        this.superDistributorProfit = superDistributorProfit;
        this.masterDistributorProfit = masterDistributorProfit;
        this.agentProfit = agentProfit;
        this.statusId = statusId;
        this.insertedOn = insertedOn;
        this.isProfitGiven = isProfitGiven;
        this.masterDistributorCharge = masterDistributorCharge;
        this.masterDistributorGstOnCharge = masterDistributorGstOnCharge;
        this.masterDistributorGstReimbursed = masterDistributorGstReimbursed;
        this.superDistributorCharge = superDistributorCharge;
        this.superDistributorGstOnCharge = superDistributorGstOnCharge;
        this.superDistributorGstReimbursed = superDistributorGstReimbursed;
        this.distributorCharge = distributorCharge;
        this.distributorGstOnCharge = distributorGstOnCharge;
        this.distributorGstReimbursed = distributorGstReimbursed;
        this.agentCharge = agentCharge;
        this.agentGstOnCharge = agentGstOnCharge;
        this.agentGstReimbursed = agentGstReimbursed;
    }
}
