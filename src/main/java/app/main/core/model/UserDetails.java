package app.main.core.model;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.parseUserDetailsList.
 *
 * ChannelStatusCallback also reads businessAddress, latitude and longitude, which the parser
 * does not set.
 */
public class UserDetails {

    public String businessName;
    public String orgName;
    public String userLogo;
    public String category;
    public String kycCompletionDate;
    public String isLorvitor;
    public String agentName;
    public String registeredAddress;
    public String panNumber;
    public String compCode;
    public String department;
    public String validity;
    public String state;
    public ArrayList<BankAccount2> bankAccounts;
    public String businessAddress;
    public String latitude;
    public String longitude;

    public UserDetails(String businessName, String orgName, String userLogo, String category, String kycCompletionDate, String isLorvitor, String agentName, String registeredAddress, String panNumber, String compCode, String department, String validity, String state, ArrayList<BankAccount2> bankAccounts) {
        this.businessName = businessName;
        this.orgName = orgName;
        this.userLogo = userLogo;
        this.category = category;
        this.kycCompletionDate = kycCompletionDate;
        this.isLorvitor = isLorvitor;
        this.agentName = agentName;
        this.registeredAddress = registeredAddress;
        this.panNumber = panNumber;
        this.compCode = compCode;
        this.department = department;
        this.validity = validity;
        this.state = state;
        this.bankAccounts = bankAccounts;
    }
}
