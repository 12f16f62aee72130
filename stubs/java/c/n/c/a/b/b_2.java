/*
 * Stand-in for the MoreFun MF919 terminal SDK (its service API, not served), under the shrunk names the
 * app's code uses, with only the members it calls. Nothing binds the terminal's service here.
 */
package c.n.c.a.b;

import android.os.RemoteException;

/** Listener of the PIN pad: the entered PIN, and each key pressed. */
public interface b_2 {

    void F0(int result, byte[] pin, String ksn) throws RemoteException;

    void g1(byte key) throws RemoteException;

    abstract class a_2 implements b_2 {
    }
}
