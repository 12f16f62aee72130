package app.transaction;

import android.content.Context;

import app.model.ReceiptLine;
import app.printer.BluetoothPrinter;
import app.printer.PrinterStream;

import in.lorvitor.app.dmt.R;

import java.io.IOException;
import java.util.ArrayList;

public class PrinterManager {

    public static String TAG = "q";
    public static PrinterManager instance;
    public PrinterStream printerStream = null;
    public BluetoothPrinter connection;

    /**
     * Only printingLanguage 32 prints receipt lines. Other values send the two opening commands
     * and return.
     */
    public final void printReceipt(Context context, int printingLanguage, ArrayList<ReceiptLine> receiptLines) {
        // Without a stream, shows printer_msg5 and writes nothing.
        if (printerStream == null) {
            app.ui.UiHelpers.showToastFromResource(context.getResources(), R.string.printer_msg5, context, 1);
            return;
        }
        try {
            // Opening commands 8 then 3. The closing pair after the loop writes them in reverse
            // order.
            printerStream.writeCommand((byte) 8);
            printerStream.writeCommand((byte) 3);
            switch (printingLanguage) {
                case 32:
                    printerStream.newLine();
                    for (int i = 0; i < receiptLines.size(); i++) {
                        ReceiptLine receiptLine = receiptLines.get(i);
                        // Only lines of type 1 print, each preceded by its two format bytes.
                        if (receiptLine.lineType == 1) {

                            printerStream.writeCommand(receiptLine.primaryFormat);
                            printerStream.writeCommand(receiptLine.secondaryFormat);
                            printerStream.printLine(receiptLine.text);
                        }
                    }
                    printerStream.writeCommand((byte) 3);
                    printerStream.writeCommand((byte) 8);
                    // The padding centres "Thank You!" in 32 characters: 11 spaces, 10 characters,
                    // 11 spaces.
                    printerStream.printLine("           Thank You!           ");


                    printerStream.newLine();
                    printerStream.newLine();
                    printerStream.newLine();
                    return;
            }

        } catch (IOException e) {
            // Only errors whose message contains "socket closed" are shown to the user. All other
            // IOExceptions end here silently.
            if (e.getMessage().contains("socket closed")) {

                app.ui.UiHelpers.showToastFromResource(context.getResources(), R.string.printer_msg5, context, 0);
            }

        }
    }


}
