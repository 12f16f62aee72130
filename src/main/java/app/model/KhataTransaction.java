package app.model;

/**
 * Filled by ResponseParser.parseKhataTransactions.
 */
public class KhataTransaction {

    public String khataAccountId;
    public String transactionType;
    public String amount;
    public String service;
    public String mode;
    public String txnId;
    public String txnDate;
    public String dueDate;
    public String remarks;

    public KhataTransaction(String khataAccountId, String transactionType, String amount, String service, String mode, String txnId, String txnDate, String dueDate, String remarks) {
        this.khataAccountId = khataAccountId;
        this.transactionType = transactionType;
        this.amount = amount;
        this.service = service;
        this.mode = mode;
        this.txnId = txnId;
        this.txnDate = txnDate;
        this.dueDate = dueDate;
        this.remarks = remarks;
    }
}
