package app.emv.transaction;

import android.content.Context;
import android.os.RemoteException;

import org.json.JSONObject;

/**
 * Stand-in for the printer of the other POS terminals the card SDK supported (their SDK is not served):
 * no such terminal is known here, so none is available and a print reports the printer error.
 */
public class ReceiptPrinter {

    public static boolean isAvailable() {
        return false;
    }

    public void print(MposApplication engine, Context context, JSONObject receipt) throws RemoteException {
        engine.setResultOfData("Print Receipt", false, "MD59", engine.getErrorText("MD59"), "", "", null);
    }
}
