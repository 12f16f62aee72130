package app.aadhar.payment.util;

import app.printer.PrinterCallback;

/** Printer connection events for the Aadhaar Pay receipt printer. */
public class PrinterConnectionCallback implements PrinterCallback {
    public final PrinterUtils printerUtils;

    public PrinterConnectionCallback(PrinterUtils printerUtils) {
        this.printerUtils = printerUtils;
    }
}
