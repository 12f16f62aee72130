package app.main.core.model;

/**
 * Filled by ResponseParser.parseTransactionList3.
 */
public class TransactionRecord {

    public String aadharNumber;
    public String transactionType;
    public String accountNumber;
    public String vendorMessage;
    public String transactionId;
    public String tds;
    public String date;
    public String status;
    public String amount;
    public String commission;
    public String rrnNumber;

    public TransactionRecord() {
    }
}
