package com.vfi.smartpos.deviceservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import common.util.ByteUtils;
import device.PresentedCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device service of the Verifone smart POS terminal (reached over AIDL on the terminal;
 * its SDK is not served). It offers the parts the card engine calls: the EMV card check, the PIN pad, the
 * DUKPT key store and the printer, in process. The card check swipes the card at the reader
 * (device.PresentedCard.current) and the PIN pad takes the PIN the customer types there; each answers the
 * app's listener with the transaction codes and Bundle keys of the service's callbacks. The printer keeps
 * what it prints in paper.
 */
public class DeviceService {

    static final String CHECK_CARD_LISTENER = "com.vfi.smartpos.deviceservice.aidl.CheckCardListener";
    static final String PIN_INPUT_LISTENER = "com.vfi.smartpos.deviceservice.aidl.PinInputListener";
    static final String PRINTER_LISTENER = "com.vfi.smartpos.deviceservice.aidl.PrinterListener";

    /** The EMV kernel. */
    public interface Emv {
        /** Waits for a card; the result goes to listener (CheckCardListener). */
        void checkCard(IBinder listener) throws RemoteException;

        void stopCheckCard() throws RemoteException;

        void halt() throws RemoteException;

        void importPin(int option, byte[] pin) throws RemoteException;

        void startEmv(int cardMedium, Object type) throws RemoteException;
    }

    /** The PIN pad. */
    public interface PinPad {
        boolean isKeyExist(int keyType, int keyIndex) throws RemoteException;

        byte[] dukptEncryptData(int destType, int algorithm, int keyIndex, byte[] data, byte[] iv) throws RemoteException;

        /** Asks the customer for the PIN; the keys and the PIN block go to listener (PinInputListener). */
        void startPinInput(IBinder listener) throws RemoteException;
    }

    /** The DUKPT key store. */
    public interface Dukpt {
        byte[] getKsn(int keyIndex) throws RemoteException;
    }

    /** The receipt printer. */
    public interface Printer {
        void addText(String line) throws RemoteException;

        /** Prints the added lines; the end goes to listener (PrinterListener). */
        void startPrint(IBinder listener) throws RemoteException;
    }

    /** What the printer printed, one entry a line. */
    public static final List<String> paper = new ArrayList<>();

    public final Emv emv = new Emv() {
        @Override
        public void checkCard(IBinder listener) {
            PresentedCard card = PresentedCard.current;
            Bundle swiped = new Bundle();
            swiped.putString("PAN", card.pan);
            swiped.putString("TRACK1", "");
            swiped.putString("TRACK2", card.track2());
            swiped.putString("TRACK3", "");
            swiped.putString("SERVICE_CODE", card.serviceCode);
            swiped.putString("EXPIRED_DATE", card.expiry);
            later(() -> call(listener, CHECK_CARD_LISTENER, 1, data -> {
                data.writeInt(1);
                swiped.writeToParcel(data, 0);
            }));
        }

        @Override
        public void stopCheckCard() {
        }

        @Override
        public void halt() {
        }

        @Override
        public void importPin(int option, byte[] pin) {
        }

        @Override
        public void startEmv(int cardMedium, Object type) {
        }
    };

    public final PinPad pinPad = new PinPad() {
        @Override
        public boolean isKeyExist(int keyType, int keyIndex) {
            return true;
        }

        @Override
        public byte[] dukptEncryptData(int destType, int algorithm, int keyIndex, byte[] data, byte[] iv) {
            return data == null ? null : data.clone();
        }

        @Override
        public void startPinInput(IBinder listener) {
            PresentedCard card = PresentedCard.current;
            later(() -> {
                call(listener, PIN_INPUT_LISTENER, 1, data -> {
                    data.writeInt(card.pin.length());
                    data.writeInt(0);
                });
                call(listener, PIN_INPUT_LISTENER, 2, data -> {
                    data.writeByteArray(ByteUtils.hexToBytes(card.pinBlock()));
                    data.writeInt(0);
                });
            });
        }
    };

    public final Dukpt dukpt = new Dukpt() {
        private int counter = 0;

        @Override
        public byte[] getKsn(int keyIndex) {
            return ByteUtils.hexToBytes(String.format(Locale.US, "FFFF9876543211E%05X", keyIndex == 0 ? ++counter : counter));
        }
    };

    public final Printer printer = new Printer() {
        private final List<String> lines = new ArrayList<>();

        @Override
        public void addText(String line) {
            lines.add(line);
        }

        @Override
        public void startPrint(IBinder listener) {
            paper.addAll(lines);
            lines.clear();
            later(() -> call(listener, PRINTER_LISTENER, 1, data -> {
            }));
        }
    };

    interface Writer {
        void write(Parcel data);
    }

    /** The service answers from its own thread; here, after the caller's turn on the main thread. */
    static void later(Runnable task) {
        new android.os.Handler(Looper.getMainLooper()).post(task);
    }

    static void call(IBinder listener, String descriptor, int code, Writer writer) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            writer.write(data);
            data.setDataPosition(0);
            listener.transact(code, data, reply, 0);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
