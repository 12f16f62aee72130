/*
 * Processes the PIN-entry result, a Hashtable holding pinBlock and pinKsn, on the controller's
 * listener, which must be a PaymentCallback. It filters the PIN block. It then either reports a
 * missing required PIN or writes the block and KSN into the activity's transaction data. After
 * that it offers account selection or goes straight on to processing. Exceptions thrown inside the
 * try are passed to ErrorReporter.
 */
package device;

import app.emv.transaction.AppLogger;
import app.emv.transaction.ErrorReporter;
import app.emv.transaction.PaymentCallback;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;

public class PinResultTask implements Runnable {

    public final PaymentController controller;
    public final Hashtable table;

    public PinResultTask(PaymentController controller, Hashtable hashtable) {
        this.controller = controller;
        this.table = hashtable;
    }

    @Override
    public void run() {
        // Nothing runs without a listener; a listener that is not a PaymentCallback throws at the
        // cast, before the try.
        if (controller.listener != null) {
            Hashtable hashtable = table;
            PaymentCallback callback = (PaymentCallback) controller.listener;
            Objects.requireNonNull(callback);
            try {
                AppLogger.debug("onReturnGetPinResult :--------------------" + hashtable.keySet());
                String rawPinBlock = (String) hashtable.get("pinBlock");
                String pinBlock;
                // A zero-prefixed or too short block means no PIN was entered
                if (!rawPinBlock.startsWith("0000") && rawPinBlock.length() >= 10) {
                    pinBlock = (String) hashtable.get("pinBlock");
                } else {
                    // Example: a 9-character block, or one beginning with "0000", ends up null
                    // here.
                    pinBlock = null;
                }
                String pinKsn = (String) hashtable.get("pinKsn");
                Map<String, String> data = callback.activity.getTransactionData();
                String pinStatus = data.get("PINStatus");
                // Only a null block together with a PINStatus equal to pinRequiredStatus counts as
                // missing; otherwise a null block still goes on and is stored.
                if (pinBlock == null && pinStatus.equals(String.valueOf(callback.pinRequiredStatus))) {
                    callback.activity.handleMissingPin(callback.pinRequiredStatus);
                } else {
                    data.put("DFAE04", pinBlock);
                    data.put("DFAE05", pinKsn);
                    // The first six characters of the masked PAN form the BIN; a shorter PAN
                    // throws into the catch.
                    String bin = data.get("maskedPAN").substring(0, 6);
                    String binInfoText = "BIN : " + bin + "\n" + callback.activity.getBinInfo(bin);
                    // Account type selection is offered when the card's BIN asks for it
                    if (callback.activity.getBankName().equals("HDFC")
                            && ((Boolean) ((HashMap) callback.activity.getBinInfo(bin)).get("AccSelection")).equals(Boolean.TRUE)) {
                        // The result is kept so the flow can resume after the user picks one of
                        // these account types.
                        callback.activity.setPendingPinResult(hashtable);
                        String[] accountTypes = {"Saving", "Current", "Checking"};
                        callback.activity.showCommandMessage("Select App..");
                        callback.activity.showAccountSelection(accountTypes);
                    } else {
                        callback.activity.showCommandMessage("Processing...");
                        callback.activity.proceedTransaction();
                    }
                }
            } catch (Exception e) {
                // A missing key or a non-Boolean AccSelection value ends up here instead of
                // propagating.
                new ErrorReporter(e, " ---onReturnGetPinResult", callback.activity);
            }
        }
    }

}
