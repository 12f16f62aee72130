/*
 * When run, closes a PrinterManager's Bluetooth connection, skipping the step if no connection was
 * made and only printing the trace of an IOException. print posts it 800 ms after printing.
 */
package app.transaction;

import java.io.IOException;

public class PrinterCloseTask implements Runnable {

    public final PrinterManager printer;

    public PrinterCloseTask(PrinterManager printer) {
        this.printer = printer;
    }

    @Override
    public void run() {
        if (printer.connection != null) {
            try {
                printer.connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
