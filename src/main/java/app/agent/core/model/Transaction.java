package app.agent.core.model;

/**
 * Filled by ResponseParser.parseTransactionList.
 */
public class Transaction {

    public String transactionId;
    public String date;
    public String status;
    public double amount;
    public double commission;
    public double tds;

    public Transaction() {
    }
}
