package app.aadhar.payment.util;

import java.io.IOException;

/** Closes the printer connection once the receipt has been sent. */
public class PrintRunnable implements Runnable {
    public final PrinterUtils printerUtils;

    public PrintRunnable(PrinterUtils printerUtils) {
        this.printerUtils = printerUtils;
    }

    @Override
    public void run() {
        if (printerUtils.printerConnection != null) {
            try {
                printerUtils.printerConnection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        printerUtils.outputStream = null;
    }
}
