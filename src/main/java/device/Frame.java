package device;

/**
 * One frame read from a card reader: 'M' (0x4D) + 2-byte length + payload + 1 trailing byte.
 */
public class Frame {

    public final byte[] bytes;

    public Frame(byte[] bytes) {
        this.bytes = bytes != null ? bytes : new byte[0];
    }

    /** A frame that is too short, has another header, or whose length field disagrees with its size. */
    public boolean isError() {
        if (bytes.length < 4 || bytes[0] != 0x4D) {
            return true;
        }
        int length = ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF);
        return bytes.length != length + 4;
    }

    /** length bytes from offset (clipped to the frame). */
    public byte[] getBytes(int offset, int length) {
        if (offset < 0 || offset >= bytes.length || length <= 0) {
            return new byte[0];
        }
        int n = Math.min(length, bytes.length - offset);
        byte[] out = new byte[n];
        System.arraycopy(bytes, offset, out, 0, n);
        return out;
    }
}
