/*
 * Stand-in for the MoreFun MF919 terminal SDK (its service API, not served), under the shrunk names the
 * app's code uses, with only the members it calls. Nothing binds the terminal's service here.
 */
package c.n.c.c;

import android.os.Bundle;
import android.os.RemoteException;

/** The terminal's device service: PIN pad, beeper, card readers and EMV kernel. */
public interface a_2 {

    PinPad x1() throws RemoteException;

    Beeper P() throws RemoteException;

    /** The card reader of a slot: 1 contact chip, 7 contactless. */
    c.n.c.a.d.a.a_2 z(int slot) throws RemoteException;

    EmvHandler r() throws RemoteException;

    interface PinPad {
        int Z0(int mode) throws RemoteException;

        void s(int[] pinLengths) throws RemoteException;

        int N0(Bundle options, c.n.c.a.b.b_2.a_2 listener, int timeout) throws RemoteException;

        int f(Bundle options, byte[] pan, int keyType, int timeout, c.n.c.a.b.b_2.a_2 listener) throws RemoteException;

        Bundle h1(c.n.c.a.b.a_2 calculation) throws RemoteException;

        String V0(int keyIndex, boolean increase) throws RemoteException;
    }

    interface Beeper {
        void B1(int kind) throws RemoteException;
    }

    /** The EMV kernel; it takes the PIN block entered for it as c.n.c.b.c_2. */
    interface EmvHandler extends c.n.c.b.c_2 {
        /** Starts the EMV process of the card in the reader; the result goes to listener. */
        void startEmv(Bundle options, c.n.c.b.d_2 listener) throws RemoteException;

        /** Reads the tags' TLV data into buffer; returns its length. */
        int K1(String[] tags, byte[] buffer, Bundle options) throws RemoteException;

        boolean q0(int errorFlag) throws RemoteException;
    }
}
