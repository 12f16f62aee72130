package app.main.core.model;

/**
 * Filled by ResponseParser.parsePlanList.
 */
public class PlanTransaction {

    public String plan;
    public String operator;
    public String txnDate;
    public String statusName;
    public String transactionId;
    public String message;
    public String amount;
    public String statusId;
    public String mobile;
    public String email;
    public String ottPlanId;
    public String source;

    public PlanTransaction(String plan, String operator, String txnDate, String statusName, String transactionId, String message, String amount, String statusId, String mobile, String email, String ottPlanId, String source) {
        this.plan = plan;
        this.operator = operator;
        this.txnDate = txnDate;
        this.statusName = statusName;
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
