/*
 * Runnable that, when the controller has a listener, casts it to PaymentCallback and requires it
 * non-null; another listener type throws ClassCastException out of run.
 */
package device;

import app.emv.transaction.PaymentCallback;
import java.util.HashMap;
import java.util.Objects;

public class PosCallbackTask implements Runnable {

    public final PaymentController controller;
    public final HashMap map;

    public PosCallbackTask(PaymentController controller, HashMap hashtable) {
        this.controller = controller;
        this.map = hashtable;
    }

    @Override
    public void run() {
        if (controller.listener != null) {
            Objects.requireNonNull((PaymentCallback) controller.listener);
        }
    }

}
