package app.client.core.model;

/**
 * Filled by ResponseParser.parseCustomers.
 */
public class Customer {

    public String customerName;
    public String customerMobile;
    public String customerEmail;
    public String policyName;
    public String transactionId;
    public String date;
    public String userName;
    public String status;
    public String remark;
    public String amount;
    public String source;
    public String commission;
    public String tds;
    public String rrnNumber;

    public Customer() {
    }
}
