package app.model;

/**
 * Filled by ResponseParser.parseBillers.
 */
public class BillerInfo {

    public String billerId;
    public String billerName;
    public String billerUrl;
    public String clientId;
    public String isActive;
    public String isVerify;
    public String partPayment;
    public String overPayment;
    public String panRequired;
    public String panThreshold;
    public String multiVerify;
    public String spclVerifyFields;
    public String coolOff;
    public String txnMinLimit;
    public String txnMaxLimit;
    public String perCustomerMinTxnLimit;
    public String perCustomerMaxTxnLimit;
    public String otpParam1;
    public String otpParam2;
    public String otpParam3;
    public String otpParam4;
    public String otpParam5;
    public String otpParam6;
    public String otpParam7;
    public String otpParam8;
    public String otpAuthRequired;
    public String cutOffTime;
    public String categoryId;
    public String categoryName;

    public BillerInfo(String billerId, String billerName, String billerUrl, String clientId, String isActive, String isVerify, String partPayment, String overPayment, String panRequired, String panThreshold, String multiVerify, String spclVerifyFields, String coolOff, String txnMinLimit, String txnMaxLimit, String perCustomerMinTxnLimit, String perCustomerMaxTxnLimit, String otpParam1, String otpParam2, String otpParam3, String otpParam4, String otpParam5, String otpParam6, String otpParam7, String otpParam8, String otpAuthRequired, String cutOffTime, String categoryId, String categoryName) {
        this.billerId = billerId;
        this.billerName = billerName;
        this.billerUrl = billerUrl;
        this.clientId = clientId;
        this.isActive = isActive;
        this.isVerify = isVerify;
        this.partPayment = partPayment;
        this.overPayment = overPayment;
        this.panRequired = panRequired;
        this.panThreshold = panThreshold;
        this.multiVerify = multiVerify;
        this.spclVerifyFields = spclVerifyFields;
        this.coolOff = coolOff;
        this.txnMinLimit = txnMinLimit;
        this.txnMaxLimit = txnMaxLimit;
        this.perCustomerMinTxnLimit = perCustomerMinTxnLimit;
        this.perCustomerMaxTxnLimit = perCustomerMaxTxnLimit;
        this.otpParam1 = otpParam1;
        this.otpParam2 = otpParam2;
        this.otpParam3 = otpParam3;
        this.otpParam4 = otpParam4;
        this.otpParam5 = otpParam5;
        this.otpParam6 = otpParam6;
        this.otpParam7 = otpParam7;
        this.otpParam8 = otpParam8;
        this.otpAuthRequired = otpAuthRequired;
        this.cutOffTime = cutOffTime;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
