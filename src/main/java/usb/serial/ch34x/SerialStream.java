/*
 * Declares length-bounded read and write calls on a serial stream.
 */
package usb.serial.ch34x;

import java.io.IOException;

public interface SerialStream {
    int read(byte[] buffer, int maxLength) throws IOException;

    int write(byte[] data, int length) throws IOException;
}
