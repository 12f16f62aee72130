package app.model;

/**
 * Filled by ResponseParser.parseTxnToken and ResponseParser.getTransactionStatus.
 */
public class TxnTokenResponse {

    public String responseCode;
    public String status;
    public String reqMappingId;
    public String txnToken;
    public String message;

    public TxnTokenResponse(String responseCode, String status, String reqMappingId, String txnToken, String message) {
        this.responseCode = responseCode;
        this.status = status;
        this.reqMappingId = reqMappingId;
        this.txnToken = txnToken;
        this.message = message;
    }
}
