/*
 * Drives the card device's PIN entry for EMV transactions and reports each outcome through a
 * callback. Offline entry and online entry each pass a zero state value through Z0, then start
 * entry with a listener. That listener sends the PIN, or null on cancel, to the caller's callback
 * and sends failures to the status callback. After either call, checkPinPadPermission checks the
 * returned code and opens the overlay permission screen when it is -7000. Online entry also keeps
 * the last PIN result and KSN in static fields and, for swiped cards, writes them into the
 * session's transaction map.
 */
package c.o.a.emv;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.emv.transaction.AppLogger;
import app.emv.transaction.EmvController;
import common.util.ByteUtils;
import in.lorvitor.app.utils.AppController;

public class PinPadUtil {
    /**
     * Raw bytes from the latest online PIN result, replaced on every result, including failed
     * ones; shared by all callers because it is static.
     */
    public static byte[] lastPinBlock;


    /**
     * Sends the hex data, right-padded by padPan, in a DUKPT CBC data-encrypt request on key index
     * 0. It returns the "dukptData" string from the result Bundle and only logs "dukptKsn", so a
     * caller needing the KSN cannot get it here.
     */
    public static String encryptWithDukpt(c.n.c.c.a_2 cardDevice, String pinblock) throws RemoteException {
        String dataKsn = EmvConfig.dataKsn;
        c.n.c.a.b.a_2.b_2 algoMode = c.n.c.a.b.a_2.b_2.DUKPT_ALG_CBC;
        c.n.c.a.b.a_2.d_2 algoAction = c.n.c.a.b.a_2.d_2.DUKPT_ENCRYPT;
        c.n.c.a.b.a_2.e_2 algoKeyType = c.n.c.a.b.a_2.e_2.DUKPT_DES_KEY_DATA1;
        c.n.c.a.b.a_2.c_2 keyIndex = c.n.c.a.b.a_2.c_2.KEY_INDEX_0;

        AppLogger.log("Padded data length=========" + padPan(pinblock).length());
        c.n.c.a.b.a_2 algos = new c.n.c.a.b.a_2(keyIndex, algoKeyType, algoAction, algoMode, padPan(pinblock));
        Bundle bundle = cardDevice.x1().h1(algos);
        String calculationData = bundle.getString("dukptData");
        String dukptKsn = bundle.getString("dukptKsn");

        AppLogger.log("Calculation Data:::::::::::::::::::::::::::::::::::::::" + calculationData);
        AppLogger.log("Print Ksn:::::::::::::::::::" + dukptKsn);

        return calculationData;

    }


    public static void showOfflinePinKey(c.n.c.c.a_2 cardDevice, final c.n.c.b.c_2 callback, final EmvController.EmvStatusCallback statusCallback) throws RemoteException {

        AppLogger.log("++++++++++++++++PinPadTest showOffLinePinKey");

        // The state read back from Z0 goes through the -7000 permission check before the pad is
        // shown; the method carries on whatever that check returns.
        int pinPadState = 0;
        AppLogger.log("++++++++++++++++PinPadTest showOffLinePinKey textMode" + pinPadState);
        pinPadState = cardDevice.x1().Z0(pinPadState);
        AppLogger.log("++++++++++++++++PinPadTest showOffLinePinKey textMode" + pinPadState);

        checkPinPadPermission(callback, pinPadState);

        Bundle bundle = new Bundle();
        bundle.putBoolean("show_password_box", true);
        bundle.putBoolean("show_title_head", true);
        bundle.putString("title_head_content", "Pls put offline PIN \n");

        cardDevice.x1().s(new int[]{4, 12});

        int result = cardDevice.x1().N0(bundle, new c.n.c.a.b.b_2.a_2() {
            @Override
            public void F0(int retval, byte[] pin, String message) throws RemoteException {
                Log.d("PinPadTest", "ret= " + retval+",bytes = " +pin);

                // Only a zero result with a callback present delivers the PIN; any other code, or
                // a missing callback, goes to the status callback, whose cast fails unless it is a
                // StatusCallbackImpl.
                if (callback != null && retval == 0) {
                    callback.E0(pin);
                } else {

                    ((EmvController.StatusCallbackImpl) statusCallback).onStatus("offline pin : " + retval);
                }
            }



            @Override
            public void g1(byte retval) throws RemoteException {
                Log.d("PinPadTest", "keyCode = " + retval);
                // Key code -94 is handled as cancel: the callback gets null so the waiting flow
                // can stop.
                if (retval == -94) {
                    if (null != callback) {
                        callback.E0(null);
                    }
                    ((EmvController.StatusCallbackImpl) statusCallback).onStatus("Pin Pad is cancel.");
                }
            }
        }, 0);
        checkPinPadPermission(callback, result);

    }

    /**
     * Gets an online PIN for the card's PAN, using the DUKPT key index from EmvConfig. It reads
     * tag 5A when no PAN is given and removes every "F" before taking the bytes.
     */
    public static void requestOnlinePin(final c.n.c.c.a_2 cardDevice, final c.n.c.b.c_2 callback, String panString, final EmvController.EmvStatusCallback statusCallback, final EmvSession session, final boolean isSwipe) throws RemoteException {
        cardDevice.x1().Z0(1);

        if (TextUtils.isEmpty(panString)){

            AppLogger.log("++++++++PinPadTest TextUtils is Empty Pan ");

            panString = EmvSession.readTag("5A", cardDevice.r());
        }
        byte[] pan = panString.replace("F", "").getBytes();
        AppLogger.log("++++++++PinPadTest TextUtils " + pan);
        cardDevice.x1().s(new int[]{4, 12});
        int pinPadState = 0;
        pinPadState = cardDevice.x1().Z0(pinPadState);
        AppLogger.log("++++++++PinPadTest Pan " + pinPadState);
        checkPinPadPermission(callback, pinPadState);
        int value = EmvConfig.dukptKeyIndex;

        Bundle bundle = new Bundle();
        bundle.putInt("dukpt_key_index", value);

        AppLogger.log("++++++++PinPadTest bundle" + bundle);
        value = cardDevice.x1().f(bundle,
                pan, 0, 0,
                new c.n.c.a.b.b_2.a_2() {

                    @Override
                    public void F0(int ret, byte[] pin, String message) throws RemoteException {
                        AppLogger.log("++++++++++++++PinPadTest onInputResult ");
                        lastPinBlock = pin;
                        // The listener's message string is stored as the PIN KSN before the result
                        // code is checked, so a failed entry also replaces it.
                        EmvConfig.pinKsn = message;
                        // A result whose hex is exactly twelve zeros (six zero bytes) is passed on
                        // as a null block rather than copied.
                        boolean isVerify = "000000000000".equals(ByteUtils.toHexString(pin));
                        AppLogger.log("++++++++++++++PinPadTest onInputResult " + isVerify);
                        Log.d("PinPadTest", "onInputResult =  " + isVerify);
                        if (null != callback && ret == 0) {
                            AppLogger.log("++++++++++++++PinPadTest onInputResult Success ");
                            byte[] pinBlock;
                            if (isVerify) {
                                pinBlock = null;
                            } else {
                                // the first 8 bytes form the card PIN block
                                pinBlock = new byte[8];
                                try {
                                    // Copies at most 8 bytes; with a 6-byte result, bytes 6 and 7
                                    // stay zero.
                                    int count = 8 > pin.length ? pin.length : 8;
                                    for (int i = 0; i < count; i++) {
                                        pinBlock[i] = pin[i];
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            callback.E0(pinBlock);
                            // Swiped cards put the full result in hex under DFAE04 and the KSN
                            // under DFAE05, then send message 8 to the session handler. This
                            // happens only after a successful entry.
                            if (isSwipe) {
                                String pinBlockHex = ByteUtils.toHexString(pin);
                                AppLogger.log("++++++++++++++++++++++++++++++swipetransaction refuse");
                                AppLogger.log("++++++++++++++++++++++++++++++swipetransaction ::");
                                session.transaction.getTransactionMap().put("DFAE04", pinBlockHex);
                                session.transaction.getTransactionMap().put("DFAE05", EmvConfig.pinKsn);
                                session.handler.sendEmptyMessage(8);
                            }
                        } else {
                            AppLogger.log("++++++++++++++PinPadTest onInputResult Fail ");
                            ((EmvController.StatusCallbackImpl) statusCallback).onStatus("online pin : " + ret);
                        }
                    }

                    @Override
                    public void g1(byte keyCode) throws RemoteException {
                        AppLogger.log("PinPadTest onSendKey  keyCode" + keyCode);
                        Log.d("PinPadTest", "keyCode = " + keyCode);

                        // Same cancel handling as offline entry: null to the callback, then a
                        // cancel status.
                        if (keyCode == -94) {
                            if (null != callback) {
                                callback.E0(null);
                            }
                            ((EmvController.StatusCallbackImpl) statusCallback).onStatus("Pin Pad is cancel.");
                        }
                    }
                });
        checkPinPadPermission(callback, value);
    }

    /**
     * Returns true only for the code -7000, after opening the system overlay permission screen.
     * NEW_TASK is needed because the start goes through the application object, not an activity.
     */
    public static boolean checkPinPadPermission(final c.n.c.b.c_2 callback, int timeOut) throws RemoteException {

        AppLogger.log("+++++++++++PinPadTest checkPinPadNeedAllowPermission");
        if (timeOut == -7000) {
            AppLogger.log("+++++++++++PinPadTest PinPad_Base_Error" + timeOut);
            Log.d("PinPadTest", " =  " + timeOut);


            AppController.getInstance().startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        return false;
    }


    /**
     * Pads only when the length is not a multiple of 16, with a target derived from the string
     * length. It then appends "46" once per (target − length/2). For 14 characters: target 16, 16
     * − 7 = 9 pairs, giving 32 characters. For 20: target 32, 32 − 10 = 22 pairs, giving 64. Empty
     * or 16-character input is returned unchanged, and null throws.
     */
    public static String padPan(String pan) {
        String paddedPan = pan;
        if (pan.length() % 16 != 0) {
            int paddingRequired = (pan.length() / 16 + 1) * 16;
            int panHexLength = pan.length() / 2;
            int panPadLength = paddingRequired - panHexLength;
            for (int iii = 0; iii < panPadLength; iii++) {
                paddedPan += "46";
            }
        }
        return paddedPan;
    }
}
