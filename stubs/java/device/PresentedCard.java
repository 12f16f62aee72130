package device;

import java.util.Locale;

/**
 * STAND-IN for the customer's bank card at the card readers (the QPOS reader of PaymentController and
 * the Verifone terminal of com.vfi.smartpos.deviceservice.DeviceService): the card that is inserted,
 * and the PIN the customer types on the reader's PIN pad. A reader reads from it what a real one reads
 * from the chip or stripe (PAN, expiry, service code, holder name) and makes the PIN block of the typed
 * PIN (ISO 9564 format 0, in clear: this stand-in holds no DUKPT key).
 */
public class PresentedCard {

    /** The card at the reader now; the customer may insert another one. */
    public static PresentedCard current = new PresentedCard("4761739001010010", "3012", "1234");

    public final String pan;
    /** YYMM. */
    public final String expiry;
    /** The PIN the customer types on the reader. */
    public final String pin;
    public String serviceCode = "201";
    public String holderName = "CARD HOLDER";
    /** The EMV applications on the chip; the reader asks which to use when there are several. */
    public String[] applications = {"VISA DEBIT"};

    public PresentedCard(String pan, String expiry, String pin) {
        this.pan = pan;
        this.expiry = expiry;
        this.pin = pin;
    }

    public static void insert(PresentedCard card) {
        current = card;
    }

    /** Track 2 equivalent data: PAN, separator D, expiry, service code, discretionary data. */
    public String track2() {
        return pan + "D" + expiry + serviceCode + "00000000";
    }

    /** First six and last four digits of the PAN. */
    public String maskedPan() {
        return pan.substring(0, 6) + "XXXXXX".substring(0, pan.length() - 10) + pan.substring(pan.length() - 4);
    }

    /** The ISO 9564 format 0 PIN block of the typed PIN, in hex. */
    public String pinBlock() {
        String pinField = String.format(Locale.US, "0%X%s", pin.length(), pin);
        pinField = (pinField + "FFFFFFFFFFFFFFFF").substring(0, 16);
        String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        StringBuilder block = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int x = Character.digit(pinField.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16);
            block.append(Character.toUpperCase(Character.forDigit(x, 16)));
        }
        return block.toString();
    }
}
