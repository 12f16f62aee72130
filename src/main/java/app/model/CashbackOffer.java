package app.model;

/**
 * Filled by ResponseParser.parseCashbackOffers.
 */
public class CashbackOffer {

    public String userId;
    public String giveOffer;
    public String isAmountCashback;
    public String cashbackValue;
    public String transactionCount;
    public String transactionAmount;
    public String tranDoneCount;
    public String tranDoneAmount;
    public String termsCondition;
    public String validTillDays;

    public CashbackOffer(String userId, String giveOffer, String isAmountCashback, String cashbackValue, String transactionCount, String transactionAmount, String tranDoneCount, String tranDoneAmount, String termsCondition, String validTillDays) {
        this.userId = userId;
        this.giveOffer = giveOffer;
        this.isAmountCashback = isAmountCashback;
        this.cashbackValue = cashbackValue;
        this.transactionCount = transactionCount;
        this.transactionAmount = transactionAmount;
        this.tranDoneCount = tranDoneCount;
        this.tranDoneAmount = tranDoneAmount;
        this.termsCondition = termsCondition;
        this.validTillDays = validTillDays;
    }
}
