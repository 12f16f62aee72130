package app.main.core.model;

/**
 * Filled by ResponseParser.parseRewardList.
 */
public class RewardInfo {

    public String tnc;
    public String txnCount;
    public String actualTxnCount;
    public String txnAmount;
    public String actualTxnAmount;
    public String signUpCount;
    public String actualSignUpCount;
    public String validTill;
    public String rewardValue;
    public String isRewardTypeAmount;
    public String giveReward;
    public String onboardId;

    public RewardInfo(String tnc, String txnCount, String actualTxnCount, String txnAmount, String actualTxnAmount, String signUpCount, String actualSignUpCount, String validTill, String rewardValue, String isRewardTypeAmount, String giveReward, String onboardId) {
        this.tnc = tnc;
        this.txnCount = txnCount;
        this.actualTxnCount = actualTxnCount;
        this.txnAmount = txnAmount;
        this.actualTxnAmount = actualTxnAmount;
        this.signUpCount = signUpCount;
        this.actualSignUpCount = actualSignUpCount;
        this.validTill = validTill;
        this.rewardValue = rewardValue;
        this.isRewardTypeAmount = isRewardTypeAmount;
        this.giveReward = giveReward;
        this.onboardId = onboardId;
    }
}
