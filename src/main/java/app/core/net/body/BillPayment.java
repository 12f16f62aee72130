package app.core.net.body;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.parseBillPayments.
 */
public class BillPayment {

    public String agencyName;
    public String mobileNumber;
    public String txnDate;
    public String billDate;
    public String amount;
    public String transactionId;
    public String transactionDate;
    public String statusId;
    public String statusName;
    public String billerType;
    public String billerName;
    public ArrayList<BillParam> billParams;
    public ArrayList<BillReceipt> billReceipts;

    public BillPayment(String agencyName, String mobileNumber, String txnDate, String billDate, String amount, String transactionId, String transactionDate, String statusId, String statusName, String billerType, String billerName, ArrayList<BillParam> billParams, ArrayList<BillReceipt> billReceipts) {
        this.agencyName = agencyName;
        this.mobileNumber = mobileNumber;
        this.txnDate = txnDate;
        this.billDate = billDate;
        this.amount = amount;
        this.transactionId = transactionId;
        this.transactionDate = transactionDate;
        this.statusId = statusId;
        this.statusName = statusName;
        this.billerType = billerType;
        this.billerName = billerName;
        this.billParams = billParams;
        this.billReceipts = billReceipts;
    }
}
