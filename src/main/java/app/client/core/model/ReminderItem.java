package app.client.core.model;

/**
 * Filled by ResponseParser.parseTransactions2.
 */
public class ReminderItem {

    public String namex;
    public String mobile;
    public String email;
    public String khataAccountId;
    public String transactionType;
    public String amount;
    public String service;
    public String mode;
    public String txnId;
    public String transactionDate;
    public String dueDate;
    public String remark;

    public ReminderItem(String namex, String mobile, String email, String khataAccountId, String transactionType, String amount, String service, String mode, String txnId, String transactionDate, String dueDate, String remark) {
        this.namex = namex;
        this.mobile = mobile;
        this.email = email;
        this.khataAccountId = khataAccountId;
        this.transactionType = transactionType;
        this.amount = amount;
        this.service = service;
        this.mode = mode;
        this.txnId = txnId;
        this.transactionDate = transactionDate;
        this.dueDate = dueDate;
        this.remark = remark;
    }
}
