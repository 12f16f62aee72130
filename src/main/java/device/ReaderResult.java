package device;

/**
 * The reply a card reader gave to one command: its result code and the frame bytes.
 */
public class ReaderResult {
    public int code;
    public byte[] data;

    public ReaderResult(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
