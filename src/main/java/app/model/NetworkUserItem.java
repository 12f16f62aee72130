package app.model;

/**
 * Filled by ResponseParser.parsePartnerLists.
 */
public class NetworkUserItem {

    public String name;
    public String mobileNumber;
    public String businessName;
    public String userType;
    public String status;
    public String registrationDate;
    public String emailId;
    public String compCode;

    public NetworkUserItem(String name, String mobileNumber, String businessName, String userType, String status, String registrationDate, String emailId, String compCode) {
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.businessName = businessName;
        this.userType = userType;
        this.status = status;
        this.registrationDate = registrationDate;
        this.emailId = emailId;
        this.compCode = compCode;
    }
}
