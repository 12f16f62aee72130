package app.aeps.model;

/**
 * One mini-statement row: date, type ("Cr" or "Dr"), amount and narration.
 */
public class MiniStatementItem {
    public String date;
    public String txnType;
    public String amount;
    public String narration;
}
