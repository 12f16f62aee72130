package app.client.core.model;

/**
 * Filled by ResponseParser.parseBusinessInfo.
 */
public class BusinessInfo {

    public String businessName;
    public String businessAddress;
    public String gstNumber;
    public String pancardNumber;
    public String compCode;
    public String pinCodeId;
    public String pinCode;
    public String city;
    public String state;
    public String creditBalance;
    public String bank;

    public BusinessInfo(String businessName, String businessAddress, String gstNumber, String pancardNumber, String compCode, String pinCodeId, String pinCode, String city, String state, String creditBalance, String bank) {
        this.businessName = businessName;
        this.businessAddress = businessAddress;
        this.gstNumber = gstNumber;
        this.pancardNumber = pancardNumber;
        this.compCode = compCode;
        this.pinCodeId = pinCodeId;
        this.pinCode = pinCode;
        this.city = city;
        this.state = state;
        this.creditBalance = creditBalance;
        this.bank = bank;
    }
}
