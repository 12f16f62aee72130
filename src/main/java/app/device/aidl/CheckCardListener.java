/*
 * Handles card-detection callbacks from the device service over Binder and drives the EMV
 * transaction handler straight from onTransact. Each code casts this stub to CheckCardCallback to
 * reach its handler, so the concrete subclass must be a CheckCardCallback with a non-null handler.
 * A swipe (code 1) fills the handler's transactionData with the track 2, KSN, expiry, service code
 * and mode, then ends the card search. Chip power-up (code 2) and contactless activation (code 3)
 * stop the search, halt EMV and start an EMV purchase with mode 0 or 1. Codes 4 and 5 only stop
 * the search.
 */
package app.device.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.emv.transaction.AppLogger;
import app.emv.transaction.CheckCardCallback;
import app.emv.transaction.EmvTransactionHandler;
import app.emv.transaction.EmvTransactionHandler.TransactionType;
import common.util.ByteUtils;
import app.ui.UiHelpers;

import java.util.Objects;

/**
 * Declares no methods of its own; all behaviour sits in the stub's onTransact.
 */
public interface CheckCardListener extends IInterface {

    abstract class CheckCardListenerStub extends Binder implements app.device.aidl.CheckCardListener {
        public CheckCardListenerStub() {
            // Registers the descriptor so that a same-process queryLocalInterface returns this
            // object. The string must match the service side exactly, or enforceInterface below
            // rejects the call.
            this.attachInterface(this, "com.vfi.smartpos.deviceservice.aidl.CheckCardListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // Swipe event. The parcel holds an int flag, followed by a Bundle only when the
                // flag is non-zero.
                case 1: {
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.CheckCardListener");
                    Bundle bundle = null;
                    if(data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    // Every code from 1 to 5 makes this cast, so any subclass that is not a
                    // CheckCardCallback throws ClassCastException here.
                    CheckCardCallback callback = (CheckCardCallback) this;
                    AppLogger.log("INSIDE::::onCardSwiped");
                    callback.handler.terminal.cardProgress.showProgress(1);
                    Log.d("EMVDemo", "----- onCardSwiped -----");
                    Log.d("EMVDemo", "SERVICE_CODE : " + bundle.getString("SERVICE_CODE"));
                    EmvTransactionHandler.cardType = "SWIPE";
                    Log.d("EMVDemo", "onCardSwiped ...");
                    bundle.getString("PAN");
                    bundle.getString("TRACK1");
                    String track2 = bundle.getString("TRACK2");
                    bundle.getString("TRACK3");
                    bundle.getString("SERVICE_CODE");
                    Log.d("EMVDemo", "onCardSwiped ...1");
                    // The track 2 hex is turned into bytes only to feed the DUKPT encryption
                    // below. The encrypted result is only logged, and the stored fields come from
                    // the bundle.
                    byte[] track2Bytes = ByteUtils.hexToBytes(track2);
                    if (!callback.handler.pinPad.isKeyExist(12, 1)) {
                        Log.e("EMVDemo", "no key exist type: 12, @: 1");
                    } else {
                        Log.d("EMVDemo", "PINKEY: present");
                    }
                    byte[] encrypted = callback.handler.pinPad.dukptEncryptData(1, 2, 1, track2Bytes, new byte[]{0, 0, 0, 0, 0, 0, 0, 0});
                    if (encrypted == null) {
                        Log.e("EMVDemo", "NO DUKPT Encrypted got");
                    } else {
                        Log.d("EMVDemo", UiHelpers.newBuilderWith("DUKPT:").append(ByteUtils.toHexString(encrypted)).toString());
                    }
                    if (!callback.handler.pinPad.isKeyExist(12, 1)) {
                        Log.e("EMVDemo", "no key exist type: 12, @: 1");
                    }
                    EmvTransactionHandler handler = callback.handler;
                    handler.pan = bundle.getString("PAN");
                    // The KSN from index 0 is stored as hex under DFAE03, and the formatted track
                    // 2 is stored under DFAE02.
                    byte[] ksn = handler.dukpt.getKsn(0);
                    handler.transactionData.put("DFAE03", ByteUtils.toHexString(ksn));
                    handler.transactionData.put("DFAE02", EmvTransactionHandler.formatTrack2(handler, bundle.getString("TRACK2")));
                    // The counter is updated before transSeqCounter is read, so the transaction ID
                    // uses the value after the update. It falls back to 1 when the preference is
                    // absent.
                    handler.terminal.updateSequenceCounter();
                    handler.transactionId = handler.generateTransactionId(handler.terminalId, handler.terminal.preferences.getInt("transSeqCounter", 1));
                    handler.transactionData.put("terminalTxnResult", "0");
                    handler.transactionData.put("expiryDate", bundle.getString("EXPIRED_DATE"));
                    handler.transactionData.put("serviceCode", bundle.getString("SERVICE_CODE"));
                    // Mode "3" is set only when no transactionMode exists yet and the static
                    // fallback flag is true. Otherwise "2" overwrites any earlier value. For
                    // example, with fallback true and mode already "2", the result stays "2".
                    if (!handler.transactionData.containsKey("transactionMode") && EmvTransactionHandler.fallback) {
                        handler.transactionData.put("transactionMode", "3");
                    } else {
                        handler.transactionData.put("transactionMode", "2");
                    }
                    handler.terminal.workingKey = "3131323233333434";
                    // The progress shown at the start of this case is hidden. Then the card search
                    // is stopped so no further card events arrive for this transaction.
                    handler.terminal.cardProgress.hideProgress(1);
                    handler.emv.stopCheckCard();
                    reply.writeNoException();
                    return true;
                }
                // Contact chip powered up. The search is stopped and EMV halted before startEmv(0,
                // ...) so a new EMV run starts from a stopped state. requireNonNull fails fast
                // when terminal is null.
                case 2: {
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.CheckCardListener");
                    CheckCardCallback callback = (CheckCardCallback) this;
                    AppLogger.log("INSIDE::::onCardPowerUp");
                    callback.handler.emv.stopCheckCard();
                    callback.handler.emv.halt();
                    EmvTransactionHandler.cardType = "CHEAP";
                    Objects.requireNonNull(callback.handler.terminal);
                    callback.handler.startEmv(0, TransactionType.T_PURCHASE);
                    reply.writeNoException();
                    return true;
                }
                // Contactless card activated. Same sequence as the chip case, except cardType is
                // "CNTLS" and startEmv gets 1.
                case 3: {
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.CheckCardListener");
                    CheckCardCallback callback = (CheckCardCallback) this;
                    AppLogger.log("INSIDE::::onCardActivate");
                    callback.handler.emv.stopCheckCard();
                    callback.handler.emv.halt();
                    EmvTransactionHandler.cardType = "CNTLS";
                    Objects.requireNonNull(callback.handler.terminal);
                    callback.handler.startEmv(1, TransactionType.T_PURCHASE);
                    reply.writeNoException();
                    return true;
                }
                // Reads no payload and only stops the card search.
                case 4:
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.CheckCardListener");
                    ((CheckCardCallback) this).handler.emv.stopCheckCard();
                    reply.writeNoException();
                    return true;
                // Error event. The int read is discarded, which only advances the parcel to the
                // message string that follows it.
                case 5: {
                    data.enforceInterface("com.vfi.smartpos.deviceservice.aidl.CheckCardListener");
                    data.readInt();
                    String message = data.readString();
                    CheckCardCallback callback = (CheckCardCallback) this;
                    Log.d("ERROR::::1111 ", message);
                    callback.handler.emv.stopCheckCard();
                    reply.writeNoException();
                    return true;
                }
                // Binder's INTERFACE_TRANSACTION code. It replies with the descriptor and does not
                // check an interface token.
                case 1598968902:
                    reply.writeString("com.vfi.smartpos.deviceservice.aidl.CheckCardListener");
                    return true;
                // Unknown codes fall through to Binder's default handling.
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
