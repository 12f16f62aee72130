package app.emv.transaction;

/** A payment screen's view of how the payment is taken. */
public interface ViewListener {
    PaymentMode getPaymentMode();
}
