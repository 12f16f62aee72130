/*
 * Runnable holding a Bluetooth state flag; when the terminal has a listener, run casts it to
 * PaymentCallback and requires it non-null, throwing on another type.
 */
package device;

import app.emv.transaction.PaymentCallback;
import java.util.Objects;

public class PosStatusTask implements Runnable {

    public final PaymentController terminal;
    public final boolean bluetoothState;

    public PosStatusTask(PaymentController terminal, boolean _blueTooth_state) {
        this.terminal = terminal;
        this.bluetoothState = _blueTooth_state;
    }

    @Override
    public void run() {
        if (terminal.listener != null) {
            Objects.requireNonNull((PaymentCallback) terminal.listener);
        }
    }

}
