package app.bbps.util;

import app.network.PrinterUtils;
import app.printer.PrinterCallback;

/**
 * The callback a BBPS receipt hands to its Bluetooth printer.
 */
public class PrinterConnectionListener implements PrinterCallback {

    public final PrinterUtils printerUtils;

    public PrinterConnectionListener(PrinterUtils printerUtils) {
        this.printerUtils = printerUtils;
    }
}
