/*
 * The PrinterCallback that PrinterManager.print hands to BluetoothPrinter; its constructor ignores
 * the manager it receives.
 */
package app.transaction;

import app.printer.PrinterCallback;

public class PrinterCallbackImpl implements PrinterCallback {

    public PrinterCallbackImpl(PrinterManager printerManager) {
    }
}
