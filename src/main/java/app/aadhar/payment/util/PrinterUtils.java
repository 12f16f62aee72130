package app.aadhar.payment.util;

import android.content.Context;
import android.widget.Toast;

import app.printer.BluetoothPrinter;
import app.printer.PrinterStream;

import in.lorvitor.app.landelix.R;

import java.io.IOException;
import java.util.List;

/** Prints the Aadhaar Pay receipt on the paired Bluetooth printer (shared lazy instance). */
public class PrinterUtils {
    public static final String TAG = "PrinterUtils";
    public static PrinterUtils instance;
    public BluetoothPrinter printerConnection;
    public PrinterStream outputStream;

    /** Sends the blocks to the printer for a line of the given width (32 columns). */
    public void printLines(Context context, int width, List<PrintLine> lines) {
        if (outputStream == null) {
            Toast.makeText(context, context.getResources().getString(R.string.printer_msg5), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            if (width == 32) {
                outputStream.newLine();
                for (PrintLine line : lines) {
                    outputStream.writeCommand(line.alignment);
                    outputStream.writeCommand(line.style);
                    if (line.newLine == 1) {
                        outputStream.printLine(line.text);
                    } else {
                        outputStream.printText(line.text);
                    }
                }
                outputStream.printLine("           Thank You!           ");
                outputStream.newLine();
                outputStream.newLine();
                outputStream.newLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.printer_msg5), Toast.LENGTH_LONG).show();
        }
    }
}
