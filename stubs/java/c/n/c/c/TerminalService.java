/*
 * Stand-in for the device service of the MF919 smart POS terminal (bound on the terminal; its SDK is not
 * served). It offers, in process, what the card engine's MF919 code (c.o.a.emv) calls: the card readers, whose
 * chip slot holds the card at the reader (device.PresentedCard.current) and whose contactless field holds none;
 * an EMV kernel that reads that card and hands the listener its tags (PAN, expiry, track 2 equivalent, holder
 * name, service code) with its own (date, transaction counter, unpredictable number and a cryptogram over
 * them); a PIN pad whose online PIN is the PIN the cardholder keys there, answered as the ISO 9564 format 0
 * block of PIN and PAN (in clear: this stand-in holds no DUKPT key) with the key serial of that use; and the
 * beeper. Each answers after the caller's turn on the main thread, as the service answers from its own.
 */
package c.n.c.c;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import common.util.ByteUtils;
import device.PresentedCard;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class TerminalService implements a_2 {

    /** The tags of the card read last, in hex. */
    private final Map<String, String> tags = new HashMap<>();
    private int keyCounter = 0;
    private int transactionCounter = 0;

    private final PinPad pinPad = new PinPad() {
        @Override
        public int Z0(int mode) {
            return 0;
        }

        @Override
        public void s(int[] pinLengths) {
        }

        @Override
        public int N0(Bundle options, c.n.c.a.b.b_2.a_2 listener, int timeout) {
            String pin = PresentedCard.current.pin;
            later(() -> listener.F0(0, pin.getBytes(StandardCharsets.US_ASCII), ""));
            return 0;
        }

        @Override
        public int f(Bundle options, byte[] pan, int keyType, int timeout, c.n.c.a.b.b_2.a_2 listener) {
            PresentedCard card = PresentedCard.current;
            String block = new PresentedCard(new String(pan, StandardCharsets.US_ASCII), card.expiry, card.pin).pinBlock();
            String ksn = V0(options.getInt("dukpt_key_index"), true);
            later(() -> listener.F0(0, ByteUtils.hexToBytes(block), ksn));
            return 0;
        }

        @Override
        public Bundle h1(c.n.c.a.b.a_2 calculation) {
            Bundle result = new Bundle();
            result.putString("dukptData", calculation.data);
            result.putString("dukptKsn", V0(calculation.keyIndex.ordinal(), true));
            return result;
        }

        @Override
        public String V0(int keyIndex, boolean increase) {
            return String.format(Locale.US, "FFFF9876543212E%05X", increase ? ++keyCounter : keyCounter);
        }
    };

    private final EmvHandler emvHandler = new EmvHandler() {
        @Override
        public void startEmv(Bundle options, c.n.c.b.d_2 listener) {
            PresentedCard card = PresentedCard.current;
            YearMonth expiry = YearMonth.parse(card.expiry, DateTimeFormatter.ofPattern("yyMM"));
            tags.clear();
            tags.put("5A", even(card.pan));
            tags.put("57", even(card.track2()));
            tags.put("5F20", ByteUtils.toHexString(card.holderName.getBytes(StandardCharsets.US_ASCII)));
            tags.put("5F24", card.expiry + expiry.lengthOfMonth());
            tags.put("5F30", "0" + card.serviceCode);
            tags.put("5F34", "01");
            tags.put("9A", LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")));
            tags.put("9F36", String.format(Locale.US, "%04X", ++transactionCounter));
            tags.put("9F37", String.format(Locale.US, "%08X", new Random().nextInt()));
            tags.put("9F27", "80");
            tags.put("9F26", cryptogram(tags.get("5A") + tags.get("9A") + tags.get("9F36") + tags.get("9F37")));
            later(() -> listener.H1(0, new Bundle()));
        }

        @Override
        public int K1(String[] names, byte[] buffer, Bundle options) {
            StringBuilder tlv = new StringBuilder();
            for (String name : names) {
                String value = tags.get(name.toUpperCase(Locale.US));
                if (value != null) {
                    tlv.append(name).append(String.format(Locale.US, "%02X", value.length() / 2)).append(value);
                }
            }
            byte[] data = ByteUtils.hexToBytes(tlv.toString());
            int length = Math.min(data.length, buffer.length);
            System.arraycopy(data, 0, buffer, 0, length);
            return length;
        }

        @Override
        public boolean q0(int errorFlag) {
            return false;
        }

        @Override
        public void E0(byte[] pin) {
            // The online PIN goes with the payment request; the kernel verifies none offline.
        }
    };

    @Override
    public PinPad x1() {
        return pinPad;
    }

    @Override
    public Beeper P() {
        return kind -> {
        };
    }

    @Override
    public c.n.c.a.d.a.a_2 z(int slot) {
        return () -> slot == 1;
    }

    @Override
    public EmvHandler r() {
        return emvHandler;
    }

    /** A digit string as the chip keeps it: padded with F to whole bytes. */
    static String even(String digits) {
        return digits.length() % 2 == 0 ? digits : digits + "F";
    }

    /** The card's application cryptogram over the transaction's data (8 bytes). */
    static String cryptogram(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(ByteUtils.hexToBytes(data));
            return ByteUtils.toHexStringLength(digest, 8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    interface Call {
        void run() throws RemoteException;
    }

    /** The service answers from its own thread; here, after the caller's turn on the main thread. */
    static void later(Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                call.run();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
