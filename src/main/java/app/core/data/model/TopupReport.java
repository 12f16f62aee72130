package app.core.data.model;

/**
 * Filled by ResponseParser.parseTopupReports.
 */
public class TopupReport {

    public String topupType;
    public String mobile;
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

    public TopupReport(String topupType, String mobile, String tds, String transactionId, String date, String userName, String status, String remark, String amount, String source, String commission, String rrnNumber) {
        this.topupType = topupType;
        this.mobile = mobile;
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
