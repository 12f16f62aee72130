/*
 * Exchanges framed messages with a device through a CH34x USB serial adapter. open connects
 * CH34xDriver, runs a vendor setup sequence and starts ReadThread. That thread appends each chunk
 * it reads to a shared 10240-byte buffer and, while frameValid is set, calls processBuffer to
 * parse an 'M' frame and pass its command, data and hash to the controller's handleResponse.
 * writeFrame clears that buffer before sending, so a reply fills it from the start. readFrame
 * polls the same buffer for a 'D','P' frame or an 'M' frame, as frameMode chooses.
 * DEFAULT_ORIENTATION_LOCK ends the polling loops and isRunning ends the thread; stopAll sets
 * both.
 */
package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;
import android.util.Log;

import common.util.ByteUtils;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import usb.serial.ch34x.CH34xDriver;
import usb.serial.ch34x.SerialConnection;

public class UsbSerialReader extends DeviceReader {
    public static UsbSerialReader instance = null;

    public UsbManager usbManager;
    public UsbDevice usbDevice;
    public CH34xDriver driver;
    public PackageInfo packageInfo;

    /**
     * Static, so all instances share it: open returns early and isOpen reports true while any
     * instance runs.
     */
    public static boolean isRunning = false;
    public Object lock = new Object();
    public SerialConnection port = null;
    /**
     * Filled by ReadThread and read by processBuffer and the read methods; appends and clearBuffer
     * both synchronize on this array.
     */
    public byte[] buffer = new byte[10240];
    public int bufferLength = 0;
    /**
     * Set by a successful writeFrame. readUsbFrame returns empty while it is false;
     * readSerialFrame does so only when frameValid is also false.
     */
    public boolean ready = false;

    public final SerialConnection.ConnectionListener listener = new SerialConnection.ConnectionListener() {

    };

    public class ReadThread extends Thread {
        @Override
        public synchronized void run() {
            byte[] readBuffer = new byte[4096];
            // Loops until closeDriver or stopAll clears isRunning.
            while (isRunning) {

                int length = driver.read(readBuffer, 4096);
                // Empty reads are skipped. A chunk that would overflow the buffer is dropped
                // whole, not truncated.
                if (length <= 0 || (bufferLength + length) > buffer.length) {
                    continue;
                }

                byte[] data = new byte[length];
                System.arraycopy(readBuffer, 0, data, 0, length);
                ByteUtils.toHexString(data);
                int level = Constants.logLevel;

                synchronized (buffer) {
                    // With an empty buffer, a chunk whose first byte is zero is dropped, so
                    // leading zero bytes never start a frame and byte 0 stays zero for
                    // readUsbFrame's wait.
                    if (0 != bufferLength || 0 != readBuffer[0]) {
                        System.arraycopy(readBuffer, 0, buffer, bufferLength, length);
                        bufferLength += length;

                        if (!TextUtils.isEmpty(null)) {
                            String str = ByteUtils.toHexStringLength(buffer, bufferLength);
                            str.toUpperCase();
                            throw null;
                        }
                    }
                }

                // Parsing runs only while frameValid is set; DEFAULT_ORIENTATION_LOCK is cleared
                // first so an earlier stop does not void this parse.
                if (frameValid) {
                    DEFAULT_ORIENTATION_LOCK = false;
                    processBuffer();
                }
            }
        }
    }

    /**
     * State of the frame being gathered; processBuffer resets both after a complete frame.
     */
    public int frameLength = 0;
    public int lastLength = 0;
    public byte[] result = new byte[0];
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    // Frames start with 'M' (0x4D); bytes 1-2 hold the payload length
    public void processBuffer() {
        // In the parse block, frame is left null when CH34XU is non-null, empty after a bad
        // header, a stop or an error, and one byte long when more bytes arrived than declared.
        // Each of these clears the buffer below, while a complete frame goes to parseFrame and the
        // controller.
        byte[] frame;
        parse:
        {
            try {
                if (PaymentController.UsbChipType.CH34XU != null) {
                    int level = Constants.logLevel;
                    frame = null;
                    break parse;
                }

                int pageSize = bufferLength;

                if (0 < pageSize && (pageSize != lastLength)) {
                    byte[] buffer = new byte[pageSize];
                    System.arraycopy(this.buffer, 0, buffer, 0, pageSize);
                }

                lastLength = pageSize;

                if (pageSize > 3) {
                    if (buffer[0] != 0x4D) {
                        frame = new byte[0];
                        break parse;
                    }

                    // Byte 2 is read unsigned. Example: 0x4D, 0x00, 0x05 gives 0*256 + 5 + 4 = 9,
                    // so a 9-byte buffer is a whole frame and 10 bytes is an overrun.
                    int tempLength = buffer[2];
                    if (tempLength < 0) {
                        tempLength += 256;
                    }

                    frameLength = (buffer[1] * 256) + tempLength + 4;

                    if (frameLength == pageSize) {
                        this.result = new byte[pageSize];
                        System.arraycopy(this.buffer, 0, this.result, 0, pageSize);
                    } else if (frameLength < pageSize) {
                        frame = new byte[1];
                        break parse;
                    } else {
                        // Fewer bytes than the header declares: wait for the rest.
                        return;
                    }
                } else {
                    // Fewer than four bytes means the header is not complete, so the buffer is
                    // kept and more bytes are awaited.
                    return;
                }

                // A stop raised during parsing discards the frame.
                if (DEFAULT_ORIENTATION_LOCK) {
                    int level = Constants.logLevel;
                    this.result = new byte[0];
                }
            } catch (Exception e) {
                result = new byte[0];
                e.printStackTrace();
            }
            frame = this.result;
        }

        if (frame == null) {
            int level = Constants.logLevel;

            clearBuffer();

        } else {

            if (frame.length == 0) {

                int level = Constants.logLevel;

                clearBuffer();

            } else if (frame.length == 1) {

                int level = Constants.logLevel;

                clearBuffer();

            } else {

                int level = Constants.logLevel;
                // This method sets frameValid again only after a good parse, so after a rejected
                // frame ReadThread stops parsing until frameValid is set again.
                frameValid = false;

                frameLength = 0;
                lastLength = 0;

                Frame parsed = this.parseFrame(frame);

                if (null != parsed && !parsed.isError()) {
                    // Offsets in the parsed frame: byte 2 is the command, byte 3 the data length
                    // n, and the n data bytes start at 4. At 4+n comes the hash length m, followed
                    // by m hash bytes. With n = 3 the hash length sits at 7 and the hash starts at
                    // 8.
                    int cmd = ByteUtils.bytesToInt(parsed.getBytes(2, 1));
                    int length = ByteUtils.bytesToInt(parsed.getBytes(3, 1));
                    // Decoded with the platform default charset.
                    String data = new String(parsed.getBytes(4, length));
                    String hash = ByteUtils.toHexString(parsed.getBytes(length + 4 + 1, ByteUtils.bytesToInt(parsed.getBytes(length + 4, 1))));

                    PaymentController controller = this.controller;
                    if (controller != null) {
                        controller.handleResponse(cmd, data, hash);
                    }

                    String msg = ByteUtils.toHexString(frame);

                    frameValid = true;
                }
            }
        }
    }

    // Frames start with 'D','P'; bytes 4-5 hold the payload length, byte 11 the XOR checksum
    public final byte[] readUsbFrame() {
        byte[] frame = new byte[0];
        try {

            // No reply is expected before a successful write.
            if (!ready) {
                int level = Constants.logLevel;
                return frame;
            }

            byte[] byteArr1 = new byte[2];
            int tempLength = 0;

            // Busy-waits on the buffer that ReadThread fills. The loop runs only while CH34XU is
            // null; otherwise the empty frame is returned.
            while (PaymentController.UsbChipType.CH34XU == null) {
                if (DEFAULT_ORIENTATION_LOCK) {
                    return new byte[0];
                }
                // clearBuffer zeros byte 0, so zero here means nothing has arrived yet.
                if (this.buffer[0] == 0) {
                    continue;
                }
                // Bytes 0-1 must be 68 and 80, and bytes 4-5 give the payload length, which
                // tempLength keeps across passes.
                if (this.bufferLength >= 6) {
                    byte key = this.buffer[0];
                    int level = Constants.logLevel;
                    if (this.buffer[0] != 68) {
                        return new byte[0];
                    }
                    if (this.buffer[1] != 80) {
                        return new byte[0];
                    }

                    int temp = 4;
                    for (int i = 0; i < 2; i++) {
                        if (DEFAULT_ORIENTATION_LOCK) {
                            return new byte[0];
                        }

                        byte data = this.buffer[temp];
                        byteArr1[i] = data;
                        temp++;
                    }
                    tempLength = ByteUtils.bytesToInt(byteArr1);
                }

                int length = this.bufferLength;
                // With a known length, waits for at least 13 bytes. A frame is 12 bytes plus the
                // payload, so a payload of 5 needs exactly 17.
                if (length < 13 && tempLength != 0) {
                    continue;
                }

                int frameSize = tempLength + 12;
                if (length == frameSize) {
                    byte[] tmpByte = new byte[frameSize];
                    System.arraycopy(this.buffer, 0, tmpByte, 0, frameSize);

                    ByteUtils.toHexString(tmpByte);

                    int level = Constants.logLevel;

                    byte strTemp = 0;
                    // Byte 11 must equal the XOR of all other bytes of the frame, or the frame is
                    // rejected as empty.
                    for (int i = 0; i < frameSize; ++i) {
                        if (i != 11) {
                            strTemp = (byte) (tmpByte[i] ^ strTemp);
                        }
                    }

                    if (strTemp != tmpByte[11]) {
                        return new byte[0];
                    }

                    return tmpByte;
                } else if (tempLength != 0 && length > frameSize) {
                    return new byte[0];
                }
            }

            int level = Constants.logLevel;
            return frame;
        } catch (Exception e2) {
            e2.toString();
            e2.toString();
            int level = Constants.logLevel;
            frame = new byte[0];
        }
        return frame;
    }

    @Override
    public void writeFrame(byte[] command) {
        int level = Constants.logLevel;
        // frameValid, the buffer and ready are all reset before sending so the reply is read from
        // an empty buffer. ready is set only when driver.write returns a non-negative count.
        this.frameValid = false;
        if (!TextUtils.isEmpty(ByteUtils.toHexString(command))) {
            ByteUtils.toHexString(command);
        }

        String result = ByteUtils.toHexString(command);
        clearBuffer();
        this.ready = false;
        try {
            if (PaymentController.UsbChipType.CH34XU == null) {
                byte[] b = ByteUtils.hexToBytes(result);
                int size = b.length;
                if (driver.write(b, size) < 0) {
                    this.ready = false;
                } else {
                    this.ready = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.ready = false;
        }
    }

    public final void closeDriver() {
        // Every path clears isRunning, so ReadThread's loop ends and open may connect again.
        if (PaymentController.UsbChipType.CH34XU != null) {
            this.stopPort();
            isRunning = false;
            return;
        } else {
            if (this.driver == null) {
                isRunning = false;
                return;
            }
            this.driver.disconnect();
        }
        isRunning = false;
    }

    @Override
    public void clearBuffer() {
        // Only the first four bytes are zeroed, which covers byte 0 that readUsbFrame and
        // ReadThread test.
        synchronized (buffer) {
            bufferLength = 0;
            for (int i = 0; i < 4; i++) {
                buffer[i] = 0;
            }
        }
    }

    public final void stopPort() {
        if (port != null) {
            try {
                // Marks the connection STOPPING under its own lock, then drops the reference; any
                // exception is ignored.
                synchronized (this.port) {
                    Log.i(SerialConnection.TAG, "Stop requested");
                    this.port.state = SerialConnection.ConnectionState.STOPPING;
                }
            } catch (Exception e) {
            }
            port = null;
        }
    }

    @Override
    public void stopAll() {
        int level = Constants.logLevel;
        // The flag is set before the driver closes so polling reads return empty. The lock
        // serializes stopAll calls.
        DEFAULT_ORIENTATION_LOCK = true;
        synchronized (this.lock) {
            this.closeDriver();
            isRunning = false;
        }
    }

    @Override
    public void closeDevice() {
        this.closeDriver();
    }

    @Override
    public void setPortPath(String path) {
    }

    @Override
    public String getPortPath() {
        // This reader has no port path: setPortPath ignores its argument and this returns null.
        return null;
    }

    @Override
    public boolean open() {
        if (isRunning) {
            return true;
        }

        // usbDevice must be set before open; without it open fails.
        if (usbDevice == null) {
            new StringBuilder().append("usbdevice======").append(usbDevice).toString();
            isRunning = false;
            return false;
        }

        new StringBuilder().append("usbdevice 22======").append(usbDevice).toString();

        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        if (PaymentController.UsbChipType.CH34XU != null) {
            throw null;
        }

        boolean flag1;
        try {
            if (packageInfo == null) {
                // Package info is looked up once and kept for later opens.
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            this.driver = new CH34xDriver(usbManager, context, this.packageInfo.packageName);
            this.driver.connect(usbDevice);
            CH34xDriver driver = this.driver;
            if (driver.connection != null) {
                byte[] response = new byte[8];
                boolean initialised = false;
                // CH341 vendor control sequence before the serial setup
                driver.vendorOut(161, 0, 0);
                // Setup counts as done only if both vendorIn reads return a non-negative result;
                // otherwise open returns false and no reader thread starts.
                if (driver.vendorIn(95, 0, 0, response, 2) >= 0) {
                    driver.vendorOut(154, 4882, 55682);
                    driver.vendorOut(154, 3884, 4);
                    if (driver.vendorIn(149, 9496, 0, response, 2) >= 0) {
                        driver.vendorOut(154, 10023, 0);
                        driver.vendorOut(164, 255, 0);
                        initialised = true;
                    }
                }
                if (initialised) {
                    this.driver.vendorOut(161, (char) (3 | 0xc0) << 8 | 0x9c, 52363);
                    // isRunning is set before start so ReadThread's loop does not exit on its
                    // first check.
                    isRunning = true;
                    new ReadThread().start();
                    flag1 = true;
                } else {
                    flag1 = false;
                }
            } else {
                flag1 = false;
            }
        } catch (Exception e) {
            // Any exception during connect or setup makes open return false.
            flag1 = false;
        }

        if (!flag1) {
            return false;
        }
        isRunning = true;
        return true;
    }

    @Override
    public boolean isOpen() {
        return isRunning;
    }

    @Override
    public byte[] readFrame() {
        try {
            // frameMode picks the 'D','P' reader or the 'M' reader; an exception gives an empty
            // array.
            if (frameMode) {
                int level = Constants.logLevel;
                return readUsbFrame();
            } else {
                return readSerialFrame();
            }
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public final byte[] readSerialFrame() {
        byte[] bytes = new byte[0];
        int fileSize = 0;
        try {

            // Reads only when a frame is expected or the last write succeeded.
            if (!frameValid) {
                if (!ready) {
                    return bytes;
                }
            }

            while (true) {

                if (PaymentController.UsbChipType.CH34XU != null) {
                    return new byte[0];
                }

                int bufLength = bufferLength;
                if (bufLength > 0 && bufLength != fileSize) {
                    byte[] copy = new byte[bufLength];
                    System.arraycopy(buffer, 0, copy, 0, bufLength);
                }

                if (bufLength > 3) {
                    // A header other than 'M', or more bytes than declared, ends the loop with an
                    // empty array. A length equal to the declared frame returns the frame.
                    if (buffer[0] != 77) {
                        break;
                    }

                    int len_1 = buffer[2];
                    if (len_1 < 0) {
                        len_1 += 256;
                    }

                    final int frameLength = buffer[1] * 256 + len_1 + 4;

                    if (frameLength == bufLength) {
                        bytes = new byte[bufLength];
                        System.arraycopy(buffer, 0, bytes, 0, bufLength);
                        break;
                    } else if (frameLength < bufLength) {
                        break;
                    }
                }

                // Unless stopped, an incomplete frame loops again at once, with no sleep.
                if (DEFAULT_ORIENTATION_LOCK) {
                    return new byte[0];
                }

                fileSize = bufLength;
            }
        } catch (Exception e) {
            bytes = new byte[0];
            e.printStackTrace();
        }
        ByteUtils.toHexString(bytes);
        return bytes;
    }
}
