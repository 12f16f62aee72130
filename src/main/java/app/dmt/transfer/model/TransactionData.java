package app.dmt.transfer.model;

/**
 * One money-transfer leg or the details of a finished transfer, as read by the DMT parser.
 * amount and transferAmount hold the same server value (the receipt and the total use different names).
 */
public class TransactionData {
    public String txnId;
    public String senderName;
    public String senderMobile;
    public String beneficiaryName;
    public String accountNo;
    public String bankName;
    public String ifscCode;
    public String agentName;
    public String referenceNo;
    public boolean isImps;
    public String dateTime;
    public double amount;
    public double transferAmount;
    public String status;
    public String remark;
}
