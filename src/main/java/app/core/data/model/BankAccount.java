package app.core.data.model;

/**
 * Filled by ResponseParser.getBankAccounts.
 */
public class BankAccount {

    public String bankName;
    public String branch;
    public String accountName;
    public String accountNumber;
    public String ifscCode;
    public String bankId;
    public String isPreferredBank;
    public String preferredSequenceOrder;
    public String userBankId;
    public String status;
    public String impsAvailable;
    public String neftAvailable;
    public String accountVerificationAvailable;
    public String bankLogo;
    public String isPayAccept;
    public String isPayAcceptShow;
    public String isSelf;

    public BankAccount(String bankName, String branch, String accountName, String accountNumber, String ifscCode, String bankId, String isPreferredBank, String preferredSequenceOrder, String userBankId, String status, String impsAvailable, String neftAvailable, String accountVerificationAvailable, String bankLogo, String isPayAccept, String isPayAcceptShow, String isSelf) {
        this.bankName = bankName;
        this.branch = branch;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.ifscCode = ifscCode;
        this.bankId = bankId;
        this.isPreferredBank = isPreferredBank;
        this.preferredSequenceOrder = preferredSequenceOrder;
        this.userBankId = userBankId;
        this.status = status;
        this.impsAvailable = impsAvailable;
        this.neftAvailable = neftAvailable;
        this.accountVerificationAvailable = accountVerificationAvailable;
        this.bankLogo = bankLogo;
        this.isPayAccept = isPayAccept;
        this.isPayAcceptShow = isPayAcceptShow;
        this.isSelf = isSelf;
    }
}
