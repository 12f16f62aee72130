package app.model;

/**
 * Filled by ResponseParser.parseComplaints2.
 */
public class ComplaintRecord {

    public String transactionId;
    public String amount;
    public String insertedOn;
    public String compCode;
    public String mobile;
    public String comments;

    public ComplaintRecord(String transactionId, String amount, String insertedOn, String compCode, String mobile, String comments) {
        this.transactionId = transactionId;
        this.amount = amount;
        this.insertedOn = insertedOn;
        this.compCode = compCode;
        this.mobile = mobile;
        this.comments = comments;
    }
}
