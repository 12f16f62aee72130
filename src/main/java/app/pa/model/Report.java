package app.pa.model;

/** One payment-acceptance transaction of the report. */
public class Report {
    public String transactionId;
    public String time;
    public String status;
    public String mobile;
    public String rrnNo;
    public String serviceCharge;
    public String gst;
    public String acceptMode;
    public String updatedOn;
    public double amount;
}
