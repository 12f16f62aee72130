package app.emv.transaction;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the link to the "MP-" (MP63) Bluetooth readers (their SDK is not served and no reader is
 * here): the reader is reported unreachable.
 */
public class MpConnector implements Runnable {

    public final MposApplication engine;
    public final BluetoothDevice device;

    public MpConnector(MposApplication engine, BluetoothDevice device) {
        this.engine = engine;
        this.device = device;
    }

    @Override
    public void run() {
        engine.setResultOfData("MpConnector", false, "MD19", engine.getErrorText("MD19"), "", "", null);
    }
}
