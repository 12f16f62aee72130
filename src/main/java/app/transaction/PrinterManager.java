/*
 * Prints receipts on a paired Bluetooth printer. print opens a new BluetoothPrinter connection and
 * keeps its stream in printerStream. It then turns PrintLine objects into ReceiptLine entries,
 * passes them to printReceipt and schedules PrinterCloseTask to disconnect. printReceipt needs
 * printerStream set by a successful connect. Both methods report problems through toasts rather
 * than exceptions.
 */
package app.transaction;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import app.model.PrintLine;
import app.model.ReceiptLine;
import app.printer.BluetoothPrinter;
import app.printer.PrinterStream;

import in.lorvitor.app.dmt.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrinterManager {

    public static String TAG = "q";
    public static PrinterManager instance;
    public PrinterStream printerStream = null;
    public BluetoothPrinter connection;
    /** Name of the paired printer print last connected to; null before the first print. */
    public static String printerName;

    /**
     * Connects to the first paired Bluetooth printer, prints the lines on 32 columns through
     * printReceipt (each line with its fontStyle and fontSize bytes first) and closes the
     * connection 800 ms later with PrinterCloseTask. Must run on a thread with a Looper.
     */
    public void print(Context context, List<PrintLine> printLines) {
        // Each call overwrites connection, and PrinterCloseTask reads this field when it runs, not
        // when it is posted.
        connection = new BluetoothPrinter(new PrinterCallbackImpl(this));
        ArrayList<String> devices = connection.getDeviceList();
        // With no paired printer, a long toast is shown and nothing is printed or scheduled.
        if (devices.isEmpty()) {
            Toast.makeText(context, context.getResources().getString(R.string.printer_msg4), Toast.LENGTH_LONG).show();
            return;
        }
        String device = devices.get(0);
        try {
            connection.connect(device);
            printerName = device;
            printerStream = connection.getStream();
            Toast.makeText(context, context.getResources().getString(R.string.Connected_with_space) + device, Toast.LENGTH_SHORT).show();
            ArrayList<ReceiptLine> receiptLines = new ArrayList<>();
            for (PrintLine printLine : printLines) {
                ReceiptLine receiptLine = new ReceiptLine();
                receiptLine.text = printLine.text;
                // lineType 1 is the only type printReceipt prints. The font style and size bytes
                // become the two command bytes written before the text.
                receiptLine.lineType = 1;
                receiptLine.primaryFormat = printLine.fontStyle;
                receiptLine.secondaryFormat = printLine.fontSize;
                receiptLines.add(receiptLine);
            }
            // 32 selects the only branch printReceipt handles. The footer there is 32 characters
            // wide: 11 spaces, the 10 characters of Thank You!, then 11 more spaces.
            printReceipt(context, 32, receiptLines);
            new Handler().postDelayed(new PrinterCloseTask(this), 800L);
        } catch (IOException e) {
            String message = e.getMessage();
            // The message is matched by substring in this order; any other failure gets the
            // generic printer_msg3 toast, and the close task is not scheduled.
            if (message.contains("Service discovery failed")) {
                Toast.makeText(context, context.getResources().getString(R.string.Not_Connected_new_line) + device + context.getResources().getString(R.string.space_printer_msg1), Toast.LENGTH_LONG).show();
            } else if (message.contains("Device or resource busy")) {
                Toast.makeText(context, context.getResources().getString(R.string.printer_msg2), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.printer_msg3), Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void printReceipt(Context context, int printingLanguage, ArrayList<ReceiptLine> receiptLines) {
        // A null stream means no connect has succeeded on this instance; a toast is shown and
        // nothing is written.
        if (printerStream == null) {
            app.ui.UiHelpers.showToastFromResource(context.getResources(), R.string.printer_msg5, context, 1);
            return;
        }
        try {
            // The same two command bytes open the receipt and, in reverse order, close it before
            // the footer.
            printerStream.writeCommand((byte) 8);
            printerStream.writeCommand((byte) 3);
            // For any value other than 32, only the two opening command bytes are written.
            switch (printingLanguage) {
                case 32:
                    printerStream.newLine();
                    for (int i = 0; i < receiptLines.size(); i++) {
                        ReceiptLine receiptLine = receiptLines.get(i);
                        // Entries with any other lineType are skipped without output.
                        if (receiptLine.lineType == 1) {

                            printerStream.writeCommand(receiptLine.primaryFormat);
                            printerStream.writeCommand(receiptLine.secondaryFormat);
                            printerStream.printLine(receiptLine.text);
                        }
                    }
                    printerStream.writeCommand((byte) 3);
                    printerStream.writeCommand((byte) 8);
                    printerStream.printLine("           Thank You!           ");


                    printerStream.newLine();
                    printerStream.newLine();
                    printerStream.newLine();
                    return;
            }

        } catch (IOException e) {
            // Only a socket closed failure produces a toast; other write errors are dropped
            // silently.
            if (e.getMessage().contains("socket closed")) {

                app.ui.UiHelpers.showToastFromResource(context.getResources(), R.string.printer_msg5, context, 0);
            }

        }
    }


}
