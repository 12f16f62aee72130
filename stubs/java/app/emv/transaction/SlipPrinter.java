package app.emv.transaction;

import android.content.Context;
import android.os.RemoteException;

import com.vfi.smartpos.deviceservice.DeviceService;

import org.json.JSONObject;

/** Stand-in for the Verifone terminal's receipt printing (its SDK is not served): prints on the terminal's printer. */
public class SlipPrinter {

    public void print(MposApplication engine, Context context, JSONObject receipt) throws RemoteException {
        DeviceService.Printer printer = engine.verifoneService().printer;
        for (String line : PrinterHelper.receiptLines(receipt)) {
            printer.addText(line);
        }
        printer.startPrint(new PrinterHelper.PrinterCallback(new PrinterHelper(engine)));
    }
}
