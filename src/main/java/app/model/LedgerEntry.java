package app.model;

/**
 * Filled by ResponseParser.parseLedgerEntries.
 */
public class LedgerEntry {

    public String serviceName;
    public String transactionType;
    public String dr;
    public String cr;
    public String balance;
    public String transactionId;
    public String date;
    public String remark;

    public LedgerEntry() {
    }
}
