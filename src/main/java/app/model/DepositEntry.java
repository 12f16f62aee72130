package app.model;

/**
 * Filled by ResponseParser.parseDepositList.
 */
public class DepositEntry {

    public String mode;
    public String message;
    public double amount;
    public String transactionId;
    public String transactionDate;
    public String comment;
    public String status;
    public String payMode;
    public double serviceCharge;
    public boolean isProofUploaded;
    public boolean isProofRequired;

    public DepositEntry() {
    }
}
