package app.network;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import app.model.PrintLine;
import app.printer.BluetoothPrinter;
import app.printer.PrinterStream;
import in.lorvitor.app.bbps.R;

/**
 * Prints BBPS receipts on a paired Bluetooth printer. The receipt screen connects
 * bluetoothService and stores its stream in connection before calling print.
 */
public class PrinterUtils {

    public static String TAG = "PrinterUtils";
    public static PrinterUtils instance;
    public BluetoothPrinter bluetoothService;
    public PrinterStream connection;

    /**
     * Only a width of 32 prints lines. Each line with printStyle 1 is sent after its
     * fontSizeStyle and printerDeviceType bytes; other lines (the receipt image entry) are
     * skipped.
     */
    public void print(Context context, int width, ArrayList<PrintLine> printLines) {
        if (connection == null) {
            Toast.makeText(context, context.getResources().getString(R.string.printer_msg5), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            connection.write(0x08);
            connection.write(0x03);
            if (width == 32) {
                connection.feedLine();
                for (PrintLine line : printLines) {
                    if (line.printStyle == 1) {
                        connection.write(line.fontSizeStyle);
                        connection.write(line.printerDeviceType);
                        connection.printText(line.text);
                    }
                }
                connection.write(0x03);
                connection.write(0x08);
                connection.printText("           Thank You!           ");
                connection.feedLine();
                connection.feedLine();
                connection.feedLine();
            }
        } catch (IOException e) {
            if (String.valueOf(e.getMessage()).contains("socket closed")) {
                Toast.makeText(context, context.getResources().getString(R.string.printer_msg5), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
