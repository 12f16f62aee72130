package app.model;

/**
 * Filled by ResponseParser.parseMonthDetails.
 */
public class MonthDetail {

    public String txnMonth;
    public String activeCount;
    public String inactiveCount;
    public String txnVolume;
    public String kycPending;
    public String activeData;
    public String inactiveData;
    public String kycPendingList;
    public String newPartner;

    public MonthDetail(String txnMonth, String activeCount, String inactiveCount, String txnVolume, String kycPending, String activeData, String inactiveData, String kycPendingList, String newPartner) {
        this.txnMonth = txnMonth;
        this.activeCount = activeCount;
        this.inactiveCount = inactiveCount;
        this.txnVolume = txnVolume;
        this.kycPending = kycPending;
        this.activeData = activeData;
        this.inactiveData = inactiveData;
        this.kycPendingList = kycPendingList;
        this.newPartner = newPartner;
    }
}
