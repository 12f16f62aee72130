package app.model;

/**
 * Filled by ResponseParser.parseReferralProgress.
 */
public class ReferralProgress {

    public String progressId;
    public String referrerUserId;
    public String refereeUserId;
    public String isReferrerAmount;
    public String referrerValue;
    public String isRefereeAmount;
    public String refereeValue;
    public String mobile;
    public String isRefereeQualified;
    public String isAmountCoinGiven;
    public String refereeTxnCount;
    public String refereeTxnDays;
    public String refereeTxnAmount;
    public String termsAndCondition;
    public String totalReferral;
    public String totalSignedUp;
    public String totalQualified;
    public String network;
    public String txnCount;
    public String txnDays;
    public String txnAmount;
    public String services;

    public ReferralProgress(String progressId, String referrerUserId, String refereeUserId, String isReferrerAmount, String referrerValue, String isRefereeAmount, String refereeValue, String mobile, String isRefereeQualified, String isAmountCoinGiven, String refereeTxnCount, String refereeTxnDays, String refereeTxnAmount, String termsAndCondition, String totalReferral, String totalSignedUp, String totalQualified, String network, String txnCount, String txnDays, String txnAmount, String services) {
        this.progressId = progressId;
        this.referrerUserId = referrerUserId;
        this.refereeUserId = refereeUserId;
        this.isReferrerAmount = isReferrerAmount;
        this.referrerValue = referrerValue;
        this.isRefereeAmount = isRefereeAmount;
        this.refereeValue = refereeValue;
        this.mobile = mobile;
        this.isRefereeQualified = isRefereeQualified;
        this.isAmountCoinGiven = isAmountCoinGiven;
        this.refereeTxnCount = refereeTxnCount;
        this.refereeTxnDays = refereeTxnDays;
        this.refereeTxnAmount = refereeTxnAmount;
        this.termsAndCondition = termsAndCondition;
        this.totalReferral = totalReferral;
        this.totalSignedUp = totalSignedUp;
        this.totalQualified = totalQualified;
        this.network = network;
        this.txnCount = txnCount;
        this.txnDays = txnDays;
        this.txnAmount = txnAmount;
        this.services = services;
    }
}
