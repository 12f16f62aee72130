package app.main.core.model;

/**
 * Filled by ResponseParser.parseUserDetailsList.
 */
public class BankAccount2 {

    public String bankName;
    public String accountNumber;

    public BankAccount2(String bankName, String accountNumber) {
        this.bankName = bankName;
        this.accountNumber = accountNumber;
    }
}
