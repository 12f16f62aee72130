package app.printer;

/**
 * Handed to a BluetoothPrinter by the screen that prints; the printer keeps it for the length of
 * the connection.
 */
public interface PrinterCallback {
}
