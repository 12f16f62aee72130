package app.core.net.body;

/**
 * Filled by ResponseParser.parseBillPayments.
 */
public class BillReceipt {

    public String receiptColumn;
    public String receiptValue;

    public BillReceipt(String receiptColumn, String receiptValue) {
        this.receiptColumn = receiptColumn;
        this.receiptValue = receiptValue;
    }
}
