package app.model;

/**
 * Filled by ResponseParser.parseCollectionList.
 */
public class CollectionEntry {

    public String customerName;
    public String customerMobile;
    public String cardNumber;
    public String serviceCharge;
    public String gst;
    public String vendorMessage;
    public String transactionId;
    public String date;
    public String userName;
    public String status;
    public String remark;
    public String amount;
    public String source;
    public String commission;
    public String rrnNumber;

    public CollectionEntry(String customerName, String customerMobile, String cardNumber, String serviceCharge, String gst, String vendorMessage, String transactionId, String date, String userName, String status, String remark, String amount, String source, String commission, String rrnNumber) {
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.cardNumber = cardNumber;
        this.serviceCharge = serviceCharge;
        this.gst = gst;
        this.vendorMessage = vendorMessage;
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
