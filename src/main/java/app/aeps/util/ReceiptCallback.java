package app.aeps.util;

/**
 * Told when a receipt screen closes; the argument says whether another transaction follows.
 */
public interface ReceiptCallback {
    void receiptComplete(boolean next);
}
