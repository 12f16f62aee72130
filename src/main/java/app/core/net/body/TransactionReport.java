package app.core.net.body;

/**
 * Filled by ResponseParser.parseTransactionReports3.
 */
public class TransactionReport {

    public String plan;
    public String mobile;
    public String email;
    public String operator;
    public String tds;
    public String transactionId;
    public String date;
    public String userName;
    public String status;
    public String remark;
    public String amount;
    public String source;
    public String commission;
    public String rrnNumber;

    public TransactionReport(String plan, String mobile, String email, String operator, String tds, String transactionId, String date, String userName, String status, String remark, String amount, String source, String commission, String rrnNumber) {
        this.plan = plan;
        this.mobile = mobile;
        this.email = email;
        this.operator = operator;
        this.tds = tds;
        this.transactionId = transactionId;
        this.date = date;
        this.userName = userName;
        this.status = status;
        this.remark = remark;
        this.amount = amount;
        this.source = source;
        this.commission = commission;
        this.rrnNumber = rrnNumber;
    }
}
