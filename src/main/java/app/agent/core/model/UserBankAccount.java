package app.agent.core.model;

/**
 * Filled by ResponseParser.parseBankAccounts.
 */
public class UserBankAccount {

    public String bankName;
    public String branch;
    public String accountName;
    public String accountNumber;
    public String ifscCode;
    public String bankId;
    public boolean preferredBank;
    public String preferredSequenceOrder;
    public int userBankId;
    public String status;

    public UserBankAccount() {
    }
}
