package usb.serial.ch34x;

/**
 * State of a USB serial connection to a card reader.
 */
public class SerialConnection {

    public static final String TAG = "SerialConnection";

    /** Told about the connection; the reader needs no callbacks of its own. */
    public interface ConnectionListener {
    }

    public enum ConnectionState {
        STOPPED, RUNNING, STOPPING
    }

    public ConnectionState state = ConnectionState.STOPPED;
}
