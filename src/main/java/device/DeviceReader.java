package device;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the card-reader links (serial port, USB serial): opens the link, writes command frames
 * and reads reply frames. frameMode selects 'DP' framing (true) or 'M' framing (false);
 * DEFAULT_ORIENTATION_LOCK set to true stops every read loop.
 */
public abstract class DeviceReader {

    public Context context;
    public boolean frameMode = false;
    public boolean frameValid = true;
    public boolean DEFAULT_ORIENTATION_LOCK = false;

    /** Commands queued for the reader, in order. */
    public final List<ReaderCommand> commands = new ArrayList<>();
    /** Replies received, by command position. */
    public final List<ReaderResult> results = new ArrayList<>();

    public abstract void setPortPath(String path);

    public abstract String getPortPath();

    public abstract boolean open();

    public abstract boolean isOpen();

    public abstract void closeDevice();

    public abstract void stopAll();

    public abstract byte[] readFrame();

    public abstract void writeFrame(byte[] frame);

    public void clearBuffer() {
    }

    public void addCommand(ReaderCommand command) {
        commands.add(command);
    }

    /**
     * The reply to the command at index, or null while it has none.
     */
    public ReaderResult getResult(int index) {
        if (index < 0 || index >= results.size()) {
            return null;
        }
        return results.get(index);
    }

    /** The reader's command layer; told about every complete frame (handleResponse). */
    public PaymentController controller;

    /** Wraps a complete frame read from the device. */
    public Frame parseFrame(byte[] frame) {
        return new Frame(frame);
    }
}
