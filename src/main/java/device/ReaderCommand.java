package device;

/**
 * One command for a card reader: command code, sub-command, timeout in seconds and an optional
 * byte payload.
 */
public class ReaderCommand {
    public int code;
    public int subCode;
    public int timeout;
    public byte[] data;

    public ReaderCommand(int code, int subCode, int timeout) {
        this(code, subCode, timeout, new byte[0]);
    }

    public ReaderCommand(int code, int subCode, int timeout, byte[] data) {
        this.code = code;
        this.subCode = subCode;
        this.timeout = timeout;
        this.data = data != null ? data : new byte[0];
    }
}
