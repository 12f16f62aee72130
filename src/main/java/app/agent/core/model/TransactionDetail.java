package app.agent.core.model;

/**
 * Filled by ResponseParser.parseTransactionDetail.
 */
public class TransactionDetail {

    public String transactionId;
    public String message;
    public String amount;
    public String resultStatus;

    public TransactionDetail(String transactionId, String message, String amount, String resultStatus) {
        this.transactionId = transactionId;
        this.message = message;
        this.amount = amount;
        this.resultStatus = resultStatus;
    }
}
