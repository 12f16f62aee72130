/*
 * Stand-in for the MoreFun MF919 terminal SDK (its service API, not served), under the shrunk names the
 * app's code uses, with only the members it calls. Nothing binds the terminal's service here.
 */
package c.n.c.a.d.a;

import android.os.RemoteException;

/** A card reader slot. */
public interface a_2 {
    /** Whether a card is in the reader. */
    boolean Y0() throws RemoteException;
}
