package app.emv.transaction;

import common.util.ByteUtils;

import java.util.Locale;

/** Text forms of key bytes. */
public class CryptoUtil {

    /** The bytes in hex, lower case unless upperCase. */
    public static String encode(byte[] bytes, boolean upperCase) {
        String hex = ByteUtils.toHexString(bytes);
        return upperCase ? hex : hex.toLowerCase(Locale.US);
    }
}
