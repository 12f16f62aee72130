package app.model;

/**
 * Filled by ResponseParser.parseKhataAccounts.
 */
public class KhataAccount {

    public String khataAccountId;
    public String accountType;
    public String name;
    public String mobile;
    public String mail;
    public String shopName;
    public String address;
    public double totalAmount;

    public KhataAccount(String khataAccountId, String accountType, String name, String mobile, String mail, String shopName, String address, double totalAmount) {
        this.khataAccountId = khataAccountId;
        this.accountType = accountType;
        this.name = name;
        this.mobile = mobile;
        this.mail = mail;
        this.shopName = shopName;
        this.address = address;
        this.totalAmount = totalAmount;
    }
}
