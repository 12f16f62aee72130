package common.util;

/**
 * Byte helpers of the card-reader code: big-endian integers and hex text.
 */
public final class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    /** The bytes read as an unsigned big-endian number (up to four bytes). */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        if (bytes == null) {
            return 0;
        }
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** Upper-case hex of every byte ("" for null). */
    public static String toHexString(byte[] bytes) {
        return bytes == null ? "" : toHexStringLength(bytes, bytes.length);
    }

    /** Upper-case hex of the first length bytes. */
    public static String toHexStringLength(byte[] bytes, int length) {
        if (bytes == null) {
            return "";
        }
        int n = Math.min(length, bytes.length);
        StringBuilder sb = new StringBuilder(n * 2);
        for (int i = 0; i < n; i++) {
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** Bytes of a hex text (an odd last digit is ignored; null gives an empty array). */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int n = hex.length() / 2;
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
