package app.emv.transaction;

/**
 * How a card payment is taken (MposApplication.transactionType). getCode is the processing code the
 * reader is given: "01" a cash withdrawal, "30" a balance enquiry, "00" a purchase.
 */
public enum PaymentMode {
    SALE("00"), CASH("00"), CHEQUE("00"), CBWP("00"), PWCB("00"), BALANCE_ENQUIRY("30"), CASH_WITHDRAWAL("01"), BRAND_EMI("00");

    private final String code;

    PaymentMode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
