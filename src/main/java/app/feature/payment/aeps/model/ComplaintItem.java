package app.feature.payment.aeps.model;

/** One raised complaint. */
public class ComplaintItem {
    public String time;
    public String status;
    public String complaintId;
    public String issueType;
    public String comments;
    public String transactionId;
    public String complaintType;
    public String resolution;
}
