package app.model;

/**
 * One row of the BBPS transaction report.
 */
public class ReportItem {
    public String transactionId;
    public String time;
    public String status;
    public String aadhaar;
    public String billerCategory;
    public String billerName;
    public double amount;
    public double commission;
}
