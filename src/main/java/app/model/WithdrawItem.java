package app.model;

/**
 * Filled by ResponseParser.parseWithdrawItems.
 */
public class WithdrawItem {

    public String withdrawRequestHeaderId;
    public String amount;
    public String userBankId;
    public String transactionId;
    public String tranDate;
    public String comments;

    public WithdrawItem() {
    }
}
