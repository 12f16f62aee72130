package app.feature.payment.aeps.model;

/** One row of the DMT transaction report/history. */
public class ComplaintReport {
    public String transactionId;
    public String time;
    public String status;
    public String aadhaar;
    public double amount;
    public String accountNo;
    public String rrnNo;
}
