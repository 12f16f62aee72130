package app.core.net.body;

/**
 * Filled by ResponseParser.parseBillPayments.
 */
public class BillParam {

    public String paramName;
    public String paramValue;
    public String receiptColumn;
    public String receiptValue;

    public BillParam(String paramName, String paramValue, String receiptColumn, String receiptValue) {
        this.paramName = paramName;
        this.paramValue = paramValue;
        this.receiptColumn = receiptColumn;
        this.receiptValue = receiptValue;
    }
}
