/*
 * Receives PIN pad events over Binder and records them in the transaction handler, reached through
 * PinInputHandler.this$0. Each key press refreshes pinKsn from KSN index 1. Confirm stores the PIN
 * block and pinKsn under DFAE04 and DFAE05 in both transactionData and pinData, then imports the
 * PIN into EMV, first pushing the swipe data when the card was swiped. Cancel and error only log.
 * The DFAE05 value is whatever pinKsn the last key press left, so confirm depends on at least one
 * prior onInput to be current.
 */
package app.device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.emv.transaction.AppLogger;
import app.emv.transaction.EmvTransactionHandler;
import app.emv.transaction.EmvTransactionHandler.PinInputHandler;
import common.util.ByteUtils;
import app.ui.UiHelpers;

public interface PinInputListener extends IInterface {

    abstract class PinInputListenerStub extends Binder implements app.device.aidl.PinInputListener {
        public PinInputListenerStub() {
            this.attachInterface(this, "com.vfi.smartpos.deviceservice.aidl.PinInputListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1: {
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.PinInputListener");
                    // len and key are read in the sender's order and used only in the log line.
                    int len = data.readInt();
                    int key = data.readInt();
                    // the handling lives here; the only implementation is the transaction handler's listener
                    PinInputHandler handler = (PinInputHandler) this;
                    Log.d("EMVDemo", "PinPad onInput, len:" + len + ", key:" + key);
                    // Refreshed on every key press so the confirm step writes the most recent PIN
                    // KSN.
                    byte[] ksn = handler.this$0.dukpt.getKsn(1);
                    handler.this$0.pinKsn = ByteUtils.toHexString(ksn);
                    AppLogger.log(UiHelpers.newBuilderWith("CURRENT_KSN:::PIN01").append(ByteUtils.toHexString(ksn)).toString());
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.PinInputListener");
                    // The PIN block is followed by an int that is read and discarded.
                    byte[] pinBlock = data.createByteArray();
                    data.readInt();
                    PinInputHandler handler = (PinInputHandler) this;
                    Log.d("EMVDemo", "PinPad onConfirm");
                    handler.this$0.pinBlock = pinBlock;
                    byte[] ksn = handler.this$0.dukpt.getKsn(0);
                    AppLogger.log(UiHelpers.newBuilderWith("CURRENT_KSN:::").append(ByteUtils.toHexString(ksn)).toString());
                    EmvTransactionHandler transaction = handler.this$0;
                    // pinConfirmed is set before the PIN is imported or the swipe is processed.
                    transaction.terminal.pinConfirmed = true;
                    transaction.transactionData.put("DFAE04", ByteUtils.toHexString(transaction.pinBlock));
                    transaction.pinData.put("DFAE04", ByteUtils.toHexString(transaction.pinBlock));
                    // This KSN is only logged. DFAE05 takes the pinKsn field saved during the last
                    // key event instead.
                    byte[] pinKsn = transaction.dukpt.getKsn(1);
                    AppLogger.log(UiHelpers.newBuilderWith("CURRENT_KSN:::PIN").append(ByteUtils.toHexString(pinKsn)).toString());
                    transaction.pinData.put("DFAE05", transaction.pinKsn);
                    transaction.transactionData.put("DFAE05", transaction.pinKsn);
                    AppLogger.log("REQUEST:::PIN" + transaction.pinKsn);
                    // cardType is the static value set by the card listener. "SWIPE" pushes
                    // transactionData to the terminal and processes the swipe before importing the
                    // PIN. Chip ("CHEAP") and contactless ("CNTLS") only import the PIN.
                    if (EmvTransactionHandler.cardType.equalsIgnoreCase("SWIPE")) {
                        transaction.terminal.setSwipeData(transaction.transactionData);
                        transaction.terminal.processSwipe();
                        transaction.emv.importPin(1, pinBlock);
                    } else {
                        transaction.emv.importPin(1, pinBlock);
                    }
                    reply.writeNoException();
                    return true;
                }
                // Cancel changes no state, so transaction fields keep the values they had before
                // the cancel.
                case 3:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.PinInputListener");
                    Log.d("EMVDemo", "PinPad onCancel");
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.PinInputListener");
                    // The error code is read inline and used only in the log.
                    Log.d("EMVDemo", "PinPad onError, code:" + data.readInt());
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    reply.writeString("com.vfi.smartpos.deviceservice.aidl.PinInputListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

}
