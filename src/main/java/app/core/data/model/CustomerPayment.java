package app.core.data.model;

/**
 * Filled by ResponseParser.parseCustomerPayments.
 */
public class CustomerPayment {

    public String transactionId;
    public String amount;
    public String customerEmail;
    public String customerMobile;
    public String insertedOn;
    public String referenceId;
    public String statusName;
    public String statusId;
    public String url;

    public CustomerPayment(String transactionId, String amount, String customerEmail, String customerMobile, String insertedOn, String referenceId, String statusName, String statusId, String url) {
        this.transactionId = transactionId;
        this.amount = amount;
        this.customerEmail = customerEmail;
        this.customerMobile = customerMobile;
        this.insertedOn = insertedOn;
        this.referenceId = referenceId;
        this.statusName = statusName;
        this.statusId = statusId;
        this.url = url;
    }
}
