/*
 * Stand-in for the MoreFun MF919 terminal SDK (its service API, not served), under the shrunk names the
 * app's code uses, with only the members it calls. Nothing binds the terminal's service here.
 */
package c.n.c.b;

import android.os.RemoteException;

/** The EMV kernel's side that takes the PIN block entered for it (null when none). */
public interface c_2 {
    void E0(byte[] pin) throws RemoteException;
}
