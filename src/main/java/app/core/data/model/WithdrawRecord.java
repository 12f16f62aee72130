package app.core.data.model;

/**
 * Filled by ResponseParser.parseWithdrawals.
 */
public class WithdrawRecord {

    public String withdrawBy;
    public String transactionId;
    public String date;
    public String status;
    public String remark;
    public double amount;

    public WithdrawRecord() {
    }
}
