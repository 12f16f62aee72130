package app.bbps.util;

import java.io.IOException;

import app.network.PrinterUtils;

/**
 * Closes the printer connection once a BBPS receipt has been sent.
 */
public class PrintFinishTask implements Runnable {

    public final PrinterUtils printerUtils;

    public PrintFinishTask(PrinterUtils printerUtils) {
        this.printerUtils = printerUtils;
    }

    @Override
    public void run() {
        if (printerUtils.bluetoothService != null) {
            try {
                printerUtils.bluetoothService.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
