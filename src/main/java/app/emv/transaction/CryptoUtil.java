package app.emv.transaction;

import java.util.Locale;

/** Text forms of key bytes. */
public class CryptoUtil {

    /** The bytes in hex, lower case unless upperCase. */
    public static String encode(byte[] bytes, boolean upperCase) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format(Locale.US, upperCase ? "%02X" : "%02x", b));
        }
        return out.toString();
    }
}
