package app.emv.transaction;

import android.app.Activity;
import android.os.RemoteException;

import org.json.JSONObject;

/**
 * Stand-in for the MF919 terminal's printer (its SDK is not served, and nothing binds the terminal's
 * service here): a print reports the printer error.
 */
public class TerminalPrinter {

    public final MposApplication engine;

    public TerminalPrinter(MposApplication engine, Activity activity) throws RemoteException {
        this.engine = engine;
    }

    public void print(JSONObject receipt, MposApplication engine) throws RemoteException {
        engine.setResultOfData("MF919 Print", false, "MD59", engine.getErrorText("MD59"), "", "", null);
    }
}
