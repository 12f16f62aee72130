package c.o.a.emv;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.emv.transaction.EmvController;
import app.emv.transaction.ErrorReporter;
import app.emv.transaction.MposApplication;
import common.util.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One card read on the MF919 terminal: its device service, EMV kernel and the tags read. EmvFinishCallback
 * and PinPadUtil report through handler: 4 the EMV data is in (the PIN pad opens), 8 the PIN block is in,
 * 10 the card was only read (8 and 10 go on with the transaction), 6 a chip that failed must be swiped.
 */
public class EmvSession {

    /** The EMV tags the payment request sends. */
    static final List<String> TAGS = Arrays.asList("5A", "57", "5F20", "5F24", "5F30", "5F34", "82", "84", "95", "99", "9A",
            "9C", "9F02", "9F03", "9F10", "9F1A", "9F26", "9F27", "9F33", "9F34", "9F36", "9F37", "9F4E", "5F2A");

    public final c.n.c.c.a_2 device;
    public c.n.c.c.a_2.EmvHandler emvHandler;
    public final MposApplication transaction;
    public final EmvController.EmvStatusCallback statusCallback;
    public int state = 0;
    public boolean fallback = false;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 6) {
                statusCallback.onStatus("Please swipe card");
            } else if (msg.what == 4) {
                // The payment request carries the PIN block: the cardholder enters the PIN on the pad, which
                // puts it (DUKPT) in the transaction map as for a swiped card and reports 8.
                try {
                    PinPadUtil.requestOnlinePin(device, emvHandler, "", statusCallback, EmvSession.this, true);
                } catch (RemoteException e) {
                    new ErrorReporter(e, "requestOnlinePin", transaction);
                }
            } else {
                transaction.proceedTransaction();
            }
        }
    };

    public EmvSession(c.n.c.c.a_2 device, MposApplication transaction) throws RemoteException {
        this.device = device;
        this.transaction = transaction;
        this.statusCallback = new EmvController.StatusCallbackImpl(transaction);
        this.emvHandler = device.r();
    }

    public List<String> getTags() {
        return TAGS;
    }

    public List<String> getTagList() {
        return new ArrayList<>(TAGS);
    }

    public String getTagValue(String tag) throws RemoteException {
        return readTag(tag, emvHandler);
    }

    /** The tag's value as text. */
    public String getTagText(String tag) throws RemoteException {
        return transaction.hexToText(readTag(tag, emvHandler));
    }

    /** Asks the customer for the card. */
    public static void checkCard(c.n.c.c.a_2 device, EmvController.EmvStatusCallback statusCallback) {
        statusCallback.onStatus("Please insert, tap or swipe card");
    }

    /** One tag's value in hex, read from the kernel ("" when the card has none). */
    public static String readTag(String tag, c.n.c.c.a_2.EmvHandler emvHandler) throws RemoteException {
        byte[] buffer = new byte[256];
        int length = emvHandler.K1(new String[]{tag}, buffer, EmvConfig.newBundle());
        String tlv = ByteUtils.toHexStringLength(buffer, Math.max(length, 0));
        int valueStart = tag.length() + 2;
        return tlv.length() > valueStart ? tlv.substring(valueStart) : "";
    }
}
