/*
 * Runnable that, when the controller has a listener, only casts that listener to PaymentCallback
 * and checks it is non-null; nothing else happens.
 */
package device;

import app.emv.transaction.PaymentCallback;
import java.util.Objects;

public class CallbackRunner implements Runnable {
    public final PaymentController controller;

    public CallbackRunner(PaymentController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (this.controller.listener != null) {
            Objects.requireNonNull((PaymentCallback) this.controller.listener);
        }
    }
}
