/*
 * Stand-in for the MoreFun MF919 terminal SDK (its service API, not served), under the shrunk names the
 * app's code uses, with only the members it calls. Nothing binds the terminal's service here.
 */
package c.n.c.b;

import android.os.Bundle;
import android.os.RemoteException;

/** Listener of the EMV process: its end code and data. */
public interface d_2 {

    void H1(int code, Bundle data) throws RemoteException;

    abstract class a_2 implements d_2 {
    }
}
