package app.model;

/**
 * Filled by ResponseParser.parseBankDetails.
 */
public class BankDetails {

    public String ifscCode;
    public String accountNumber;
    public String beneficiary;
    public String bankName;

    public BankDetails() {
    }
}
