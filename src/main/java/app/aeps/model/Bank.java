package app.aeps.model;

/** One row of the AEPS bank list (get-all-banks). */
public class Bank {
    public String bankName;
    public String bankId;
    public String bankLogo;

    public Bank(String bankName, String bankId, String bankLogo) {
        this.bankName = bankName;
        this.bankId = bankId;
        this.bankLogo = bankLogo;
    }
}
