/*
 * Runnable that, when the controller has a listener, stores the current time on the listener's
 * controller as a 14-digit yyyyMMddHHmmss string and then sets timestampReady.
 */
package device;

import app.emv.transaction.PaymentCallback;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

public class TimestampTask implements Runnable {
    public final PaymentController controller;

    public TimestampTask(PaymentController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (this.controller.listener != null) {
            PaymentCallback callback = (PaymentCallback)this.controller.listener;
            Objects.requireNonNull(callback);

            // SimpleDateFormat uses the default time zone, so the digits give the device's local
            // time.
            String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
            PaymentController paymentController = callback.controller;
            Objects.requireNonNull(paymentController);
            int level = Constants.logLevel;
            paymentController.timestamp = timestamp;
            paymentController.timestampReady = true;
        }
    }
}
