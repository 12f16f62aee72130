package app.model;

/**
 * Filled by ResponseParser.parseCardTransactions.
 */
public class CardTransaction {

    public String cardNumber;
    public double tds;
    public String transactionId;
    public String date;
    public String userName;
    public String status;
    public double amount;
    public double commission;
    public String rrnNumber;
    public String customerMobile;
    public String apiProviderName;
    public String batchNumber;
    public String invoiceNumber;
    public String cardType;
    public String statusCode;
    public String approvalCode;
    public String applicationIdentifier;
    public String applicationName;
    public String message;
    public String b2bUserBusinessName;
    public String compCode;
    public String terminalId;
    public String merchantId;
    public String transactionType;

    public CardTransaction() {
    }
}
