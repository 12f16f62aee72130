package app.core.net.body;

/**
 * Filled by ResponseParser.parseTransactionDetails.
 */
public class TransactionSummary {

    public String amount;
    public String transactionId;
    public String statusId;
    public String message;

    public TransactionSummary(String amount, String transactionId, String statusId, String message) {
        this.amount = amount;
        this.transactionId = transactionId;
        this.statusId = statusId;
        this.message = message;
    }
}
