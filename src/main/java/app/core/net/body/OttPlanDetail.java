package app.core.net.body;

/**
 * Filled by ResponseParser.parseTransactions3.
 */
public class OttPlanDetail {

    public String transactionId;
    public String message;
    public String amount;
    public String statusId;
    public String mobile;
    public String email;
    public String ottPlanId;
    public String source;

    public OttPlanDetail(String transactionId, String message, String amount, String statusId, String mobile, String email, String ottPlanId, String source) {
        this.transactionId = transactionId;
        this.message = message;
        this.amount = amount;
        this.statusId = statusId;
        this.mobile = mobile;
        this.email = email;
        this.ottPlanId = ottPlanId;
        this.source = source;
    }
}
