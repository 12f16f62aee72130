package app.client.core.model;

/**
 * Filled by ResponseParser.parseRecordItems.
 */
public class RecordItem {

    public String mobileNumber;
    public String transactionId;
    public String date;
    public String status;
    public double amount;
    public double commission;

    public RecordItem() {
    }
}
