package app.model;

/**
 * Filled by ResponseParser.parseTopupTransactions.
 */
public class TopupTransaction {

    public String name;
    public String email;
    public String transactionId;
    public String comments;
    public String topupId;
    public String txnDate;
    public String statusName;
    public String agencyName;
    public String statusId;
    public String mobile;
    public String amount;
    public String topupType;

    public TopupTransaction(String name, String email, String transactionId, String comments, String topupId, String txnDate, String statusName, String agencyName, String statusId, String mobile, String amount, String topupType) {
        this.name = name;
        this.email = email;
        this.transactionId = transactionId;
        this.comments = comments;
        this.topupId = topupId;
        this.txnDate = txnDate;
        this.statusName = statusName;
        this.agencyName = agencyName;
        this.statusId = statusId;
        this.mobile = mobile;
        this.amount = amount;
        this.topupType = topupType;
    }
}
