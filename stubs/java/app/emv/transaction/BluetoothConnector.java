package app.emv.transaction;

import java.io.IOException;

/**
 * Stand-in for the link to the "Mosambee" Bluetooth readers (their protocol is not part of this source and
 * no reader is here): the link ends at once and the reader is reported unreachable.
 */
public class BluetoothConnector implements Runnable {

    public final MposApplication engine;

    public BluetoothConnector(MposApplication engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        reset();
        engine.setResultOfData("BluetoothConnector", false, "MD19", engine.getErrorText("MD19"), "", "", null);
    }

    /** Closes the reader's socket. */
    public void reset() {
        try {
            if (engine.bluetoothSocket != null) {
                engine.bluetoothSocket.close();
            }
        } catch (IOException e) {
            AppLogger.logException(e);
        }
    }
}
