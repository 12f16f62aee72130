package app.model;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.parsePartnerLists.
 */
public class MonthSummary {

    public String txnMonth;
    public String activeCount;
    public String inactiveCount;
    public String txnVolume;
    public String kycPending;
    public String newPartner;
    public ArrayList<NetworkUserItem> activeUsers;
    public ArrayList<NetworkUserItem> inactiveUsers;
    public ArrayList<NetworkUserItem> pendingUsers;

    public MonthSummary(String txnMonth, String activeCount, String inactiveCount, String txnVolume, String kycPending, String newPartner, ArrayList<NetworkUserItem> activeUsers, ArrayList<NetworkUserItem> inactiveUsers, ArrayList<NetworkUserItem> pendingUsers) {
        this.txnMonth = txnMonth;
        this.activeCount = activeCount;
        this.inactiveCount = inactiveCount;
        this.txnVolume = txnVolume;
        this.kycPending = kycPending;
        this.newPartner = newPartner;
        this.activeUsers = activeUsers;
        this.inactiveUsers = inactiveUsers;
        this.pendingUsers = pendingUsers;
    }
}
