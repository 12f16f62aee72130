/*
 * Connects to the first listed Bluetooth printer, prints a receipt built from PrintLine entries
 * and disconnects shortly afterwards. getInstance lazily creates one shared helper; connectPrinter
 * builds a BluetoothPrinter, connects, stores its stream in connection and then calls
 * printReceipt, which writes only when connection is set. Connection and write failures are
 * reported as toasts chosen by matching the exception message text.
 */
package app.response;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.model.PrintLine;
import app.printer.BluetoothPrinter;
import app.printer.PrinterCallback;
import app.printer.PrinterStream;

import app.ui.UiHelpers;

import java.io.IOException;
import java.util.ArrayList;

import live.mpay.R;

public class PrinterHelper {

    public static String TAG = "f0";
    public static PrinterHelper instance = null;
    public BluetoothPrinter printer;
    public PrinterStream connection = null;

    /**
     * Creates the shared helper on the first call and returns that same object afterwards; there
     * is no locking around the null check.
     */
    public static PrinterHelper getInstance() {

        if(instance == null) {
            instance = new PrinterHelper();
        }
        return instance;
    }

    public void connectPrinter(final Context context, final ArrayList<PrintLine> printLines) {

        Log.e(TAG, "init: " );
        // Nothing happens while the static instance has not been created through getInstance, even
        // when this runs on a helper constructed directly.
        if (instance != null) {
            Log.e(TAG, "printerUtils: NOT NULL");
            printer = new BluetoothPrinter(new PrinterCallback() {
            });

            ArrayList<String> bluetoothPrinterList = printer.getDeviceList();
            Log.e(TAG, "init: "+bluetoothPrinterList.toString());
            // Only the first device in the list is tried; an empty list shows printer_msg4
            // instead.
            if (bluetoothPrinterList.size() > 0) {

                try {
                    Log.e(TAG, "onDiscoveryComplete: " + bluetoothPrinterList.get(0));
                    printer.connect(bluetoothPrinterList.get(0));
                    // connection must be set before printReceipt, which otherwise shows
                    // printer_msg5 and prints nothing.
                    connection = printer.getStream();
                    Toast.makeText(context, context.getResources().getString(R.string.Connected_with_space) + bluetoothPrinterList.get(0), Toast.LENGTH_SHORT).show();

                    // 32 selects the only layout printReceipt prints; any other count sends just
                    // the two leading bytes.
                    printReceipt(context,32, printLines);
                    // The disconnect is posted 800 ms later on a Handler bound to the calling
                    // thread's Looper, so this must run on a thread that has one, such as the main
                    // thread.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(printer != null)  {
                                try {
                                    printer.disconnect();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, 800);

                } catch (IOException ex) {
                    Log.e(TAG, "Exception: "  );
                    // The message text picks the toast: failed service discovery names the device,
                    // a busy device shows printer_msg2, and anything else shows printer_msg3.
                    if(ex.getMessage().contains("Service discovery failed")){
                        Toast.makeText(context, context.getResources().getString(R.string.Not_Connected_new_line) + bluetoothPrinterList.get(0) + context.getResources().getString(R.string.space_printer_msg1), Toast.LENGTH_LONG).show();
                    }else if(ex.getMessage().contains("Device or resource busy")){
                        UiHelpers.showToastFromResourceContext(context, R.string.printer_msg2, context, Toast.LENGTH_LONG);
                    }else {
                        UiHelpers.showToastFromResourceContext(context, R.string.printer_msg3, context, Toast.LENGTH_LONG);
                    }
                }
            } else {
                UiHelpers.showToastFromResourceContext(context, R.string.printer_msg4, context, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Requires connection from connectPrinter. With lineCount 32 it feeds a line, prints each
     * alignment-1 line, then a centered footer followed by three line feeds.
     */
    public final void printReceipt(final Context context, int lineCount, final ArrayList<PrintLine> printLines) {
        if (connection == null) {
            UiHelpers.showToastFromResourceContext(context, R.string.printer_msg5, context, Toast.LENGTH_LONG);
            return;

        }

        try {
            PrintLine l;
            connection.write((byte) 0x08);
            connection.write((byte) 0x03);

            if(lineCount == 32){

                connection.feedLine();
                for(int i = 0; i<printLines.size(); i++){
                    l = printLines.get(i);
                    // Only lines of alignment 1 (how the payout receipt marks its text lines) are
                    // printed, each sending its font style and font size before its text.
                    if(l.alignment == 1) {
                        connection.write(l.fontStyle);
                        connection.write(l.fontSize);
                        connection.printText(l.text);
                    }
                }

                connection.write((byte) 0x03);
                connection.write((byte) 0x08);
                // The footer is 11 spaces, the 10-character text and 11 more spaces, exactly 32
                // characters to match the 32-column layout.
                connection.printText("           Thank You!           ");
                connection.feedLine();connection.feedLine();connection.feedLine();
            }

        } catch (IOException e) {
            // Only a closed socket is reported; any other write failure is dropped silently.
            if(e.getMessage().contains("socket closed"))
                UiHelpers.showToastFromResourceContext(context, R.string.printer_msg5, context, Toast.LENGTH_SHORT);

        }
    }
}
