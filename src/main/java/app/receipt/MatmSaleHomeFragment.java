package app.receipt;

import app.emv.transaction.PaymentClient;

/** Home page of mATM sale: a card sale for the bill number typed, or a Bharat QR code for the amount. */
public class MatmSaleHomeFragment extends MatmHomeFragment {

    @Override
    protected String payType() {
        return "SALE";
    }

    @Override
    protected String billNumber() {
        return billNumberField.getText().toString().trim();
    }

    /** Bharat QR: the engine signs in and asks its server for the merchant's QR fields. */
    @Override
    protected void onSecondButton() {
        Double amount = amount();
        if (amount == null) {
            return;
        }
        setUpEngine();
        engine.startPayment("Bharat QR", false);
        engine.amountText = screen.formatAmount(amount);
        engine.orderId = billNumber();
        engine.fallback = false;
        engine.setTxnType(PaymentClient.TransactionType.BHARAT_QR);
        engine.handshake();
    }
}
