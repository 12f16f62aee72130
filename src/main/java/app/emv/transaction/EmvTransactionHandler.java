package app.emv.transaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import app.device.aidl.PinInputListener;

import com.vfi.smartpos.deviceservice.DeviceService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One card transaction on a Verifone smart-POS (device service over AIDL). The service's EMV
 * kernel, PIN pad and DUKPT key store are reached through emv, pinPad and dukpt, which the card
 * engine sets from the device service (MposApplication.startCardReading). The card and PIN
 * callbacks (CheckCardListener, PinInputListener) fill transactionData with the tags the payment
 * request sends (DFAE02 track 2, DFAE03/DFAE05 KSNs, DFAE04 PIN block, expiry, service code,
 * transaction mode).
 */
public class EmvTransactionHandler {

    /** Card read by the last check: "SWIPE", chip or contactless. */
    public static String cardType = "";
    /** True when a chip card fell back to the magnetic stripe. */
    public static boolean fallback = false;

    public enum TransactionType {
        T_PURCHASE
    }

    /** Progress shown while a card is read. */
    public interface CardProgress {
        void showProgress(int step);

        void hideProgress(int step);
    }

    /** Terminal-side state of the transaction: sequence counter, keys and the swipe hand-off. */
    public static class Terminal {
        public final SharedPreferences preferences;
        public CardProgress cardProgress = new CardProgress() {
            @Override
            public void showProgress(int step) {
            }

            @Override
            public void hideProgress(int step) {
            }
        };
        public String workingKey = "";
        public boolean pinConfirmed = false;
        public Map<String, String> swipeData = new HashMap<>();
        /** Run when swiped card data (with its PIN) is ready to be sent. */
        public Runnable onSwipeReady;

        public Terminal(Context context) {
            preferences = context.getSharedPreferences("emv_terminal", Context.MODE_PRIVATE);
        }

        /** Counts one more transaction on this terminal (kept across runs). */
        public void updateSequenceCounter() {
            int next = preferences.getInt("transSeqCounter", 0) + 1;
            preferences.edit().putInt("transSeqCounter", next).apply();
        }

        public void setSwipeData(Map<String, String> data) {
            swipeData = new HashMap<>(data);
        }

        public void processSwipe() {
            if (onSwipeReady != null) {
                onSwipeReady.run();
            }
        }
    }

    /** PIN pad listener of this transaction; this$0 is the transaction it reports to. */
    public static class PinInputHandler extends PinInputListener.PinInputListenerStub {
        public final EmvTransactionHandler this$0;

        public PinInputHandler(EmvTransactionHandler handler) {
            this.this$0 = handler;
        }
    }

    public DeviceService.Emv emv;
    public DeviceService.PinPad pinPad;
    public DeviceService.Dukpt dukpt;
    public final Terminal terminal;
    public final Map<String, String> transactionData = new HashMap<>();
    public final Map<String, String> pinData = new HashMap<>();
    public String pan = "";
    public byte[] pinBlock;
    public String pinKsn = "";
    public String terminalId = "";
    public String transactionId = "";

    public EmvTransactionHandler(Context context, String terminalId) {
        this.terminal = new Terminal(context);
        this.terminalId = terminalId;
    }

    /**
     * Track 2 as the payment request wants it: the separator 'D' or '=' becomes 'D', padding 'F'
     * and spaces are dropped, upper case.
     */
    public static String formatTrack2(EmvTransactionHandler handler, String track2) {
        if (track2 == null) {
            return "";
        }
        String t = track2.trim().toUpperCase(Locale.US).replace('=', 'D');
        while (t.endsWith("F")) {
            t = t.substring(0, t.length() - 1);
        }
        return t;
    }

    /** Transaction id: terminal id followed by the six-digit sequence counter. */
    public String generateTransactionId(String terminalId, int sequence) {
        return (terminalId == null ? "" : terminalId) + String.format(Locale.US, "%06d", sequence);
    }

    /** Starts the EMV kernel for the card medium (0 chip, 1 contactless). */
    public void startEmv(int cardMedium, TransactionType type) throws RemoteException {
        if (emv != null) {
            emv.startEmv(cardMedium, type);
        }
    }
}
