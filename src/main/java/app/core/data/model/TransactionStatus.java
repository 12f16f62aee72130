package app.core.data.model;

/**
 * Filled by ResponseParser.getTransactionStatus.
 */
public class TransactionStatus {

    public String status;
    public String responseCode;
    public String message;
    public String reqMappingId;
    public String txnToken;

    public TransactionStatus(String status, String responseCode, String message, String reqMappingId, String txnToken) {
        this.status = status;
        this.responseCode = responseCode;
        this.message = message;
        this.reqMappingId = reqMappingId;
        this.txnToken = txnToken;
    }
}
