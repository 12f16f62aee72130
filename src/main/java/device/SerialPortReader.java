/*
 * Exchanges framed messages with a device over a serial device file at 115200 baud. writeFrame
 * sends a frame and sets ready only on success. readFrame, once ready, polls the input stream and
 * gathers bytes into a 2048-byte buffer until a whole frame is there, a check fails, or
 * DEFAULT_ORIENTATION_LOCK is set. frameMode picks the format: a 'D','P' header with a two-byte
 * length and an XOR checksum, or an 'M' header with a length in bytes 1-2. stopAll, which
 * closeDevice also uses, closes the streams and ends any running read.
 */
package device;

import android_serialport_api.SerialPort;
import common.util.ByteUtils;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortReader extends DeviceReader {
    public static SerialPortReader instance = null;

    public SerialPort serialPort = null;
    public InputStream inputStream = null;
    public OutputStream outputStream = null;
    public boolean opened = false;

    public String portPath = "/dev/ttyS1";
    /**
     * Each read appends up to 1024 bytes at bufferLength with no bound check; past 2048 bytes
     * arraycopy throws, and readFrame turns that into an empty array.
     */
    public byte[] buffer = new byte[2048];
    public int bufferLength = 0;
    /**
     * The read loop runs while this is false; readFromStream clears it at the start and stopAll
     * sets it.
     */
    public boolean stopped = true;
    public int lastLength = 0;
    /**
     * Set by a successful writeFrame and not cleared by reading, so readFrame only waits for a
     * reply after a write has gone out.
     */
    public boolean ready = false;

    @Override
    public void setPortPath(String path) {
        int level = Constants.logLevel;
        // Read by open, which returns early while opened is true, so a new path applies only after
        // closeDevice or stopAll.
        this.portPath = path;
    }

    @Override
    public void closeDevice() {
        this.stopAll();
    }

    @Override
    public void stopAll() {
        int level = Constants.logLevel;
        // Setting both flags makes a readFromStream loop on another thread return at its next
        // check.
        DEFAULT_ORIENTATION_LOCK = true;
        stopped = true;

        if (null != this.serialPort) {
            if (null != this.outputStream) {
                // Close failures are ignored so every field is still reset and a later open starts
                // over.
                try {
                    this.outputStream.close();
                } catch (IOException e) {

                }
                this.outputStream = null;
            }
            if (null != this.inputStream) {
                try {
                    this.inputStream.close();
                } catch (IOException e) {

                }
                this.inputStream = null;
            }
            try {
                serialPort.close();
            } catch (Exception e) {

            }
            this.serialPort = null;
        }

        this.opened = false;
    }

    @Override
    public boolean open() {
        if (opened) {
            return true;
        }

        boolean openFlag = false;
        try {
            int level = Constants.logLevel;

            // On SecurityException or IOException opened stays false, so the next call tries
            // again.
            serialPort = new SerialPort(true, "/system/xbin/su", new File(portPath), 115200, 0);
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            openFlag = true;
        } catch (SecurityException e) {
            int level = Constants.logLevel;
        } catch (IOException e) {
            int level = Constants.logLevel;
        }

        this.opened = openFlag;

        return openFlag;
    }

    @Override
    public boolean isOpen() {

        return true;
    }

    @Override
    public String getPortPath() {
        int level = Constants.logLevel;
        return portPath;
    }

    @Override
    public byte[] readFrame() {
        int level = Constants.logLevel;
        // Returns an empty array until writeFrame has succeeded; any exception from the read,
        // including a buffer overrun, also gives an empty array.
        if (!ready) {
            return new byte[0];
        }
        try {
            return readFromStream(inputStream);

        } catch (Exception e) {
            return new byte[0];
        }
    }

    public final byte[] readFromStream(InputStream inputStream) throws IOException {
        byte[] result = new byte[0];
        // Resets the buffer and both stop flags, so each call gathers one fresh frame and only a
        // stop raised during the call ends it early.
        bufferLength = 0;
        DEFAULT_ORIENTATION_LOCK = false;
        stopped = false;
        lastLength = 0;

        while (!stopped) {
            // available() is polled instead of blocking on read so a stop can end the loop; each
            // pass that does not return sleeps 10 ms at the bottom.
            if (inputStream.available() != 0) {
                byte[] tmpBuffer = new byte[1024];
                int length = inputStream.read(tmpBuffer, 0, 1024);

                System.arraycopy(tmpBuffer, 0, buffer, bufferLength, length);
                bufferLength += length;

                if (frameMode) {
                    result = new byte[0];
                    try {
                        int fileSize = 0;
                        byte[] byteArr1 = new byte[2];
                        // The header is checked once six bytes are in: byte 0 must be 68 and byte
                        // 1 must be 80, else the flag is set and the loop ends with an empty
                        // result.
                        if (bufferLength >= 6) {
                            byte key = buffer[0];
                            if (key == 68) {
                                if (buffer[1] == 80) {
                                    int temp = 4;
                                    for (int i1 = 0; i1 < 2; i1++) {
                                        if (DEFAULT_ORIENTATION_LOCK) {
                                            return new byte[0];
                                        }
                                        byteArr1[i1] = buffer[temp];
                                        temp++;
                                    }
                                    // fileSize is the payload length taken from bytes 4-5 by
                                    // ByteUtils.bytesToInt.
                                    fileSize = ByteUtils.bytesToInt(byteArr1);
                                } else {
                                    DEFAULT_ORIENTATION_LOCK = true;

                                    break;
                                }
                            } else {
                                DEFAULT_ORIENTATION_LOCK = true;

                                break;
                            }
                        }
                        if (bufferLength >= 13 || fileSize == 0) {
                            // A frame is 12 bytes plus fileSize: with fileSize 3 it is complete at
                            // exactly 15 bytes. Under six bytes fileSize is still 0, but the
                            // length cannot yet equal 12, so reading goes on.
                            if (bufferLength == 12 + fileSize) {
                                byte[] tmpByte = new byte[fileSize + 12];
                                System.arraycopy(buffer, 0, tmpByte, 0, tmpByte.length);
                                ByteUtils.toHexString(tmpByte);
                                byte strTemp = 0;
                                // Checksum: the XOR of every byte except byte 11 must equal byte
                                // 11; a mismatch sets the flag and returns empty.
                                for (int i1 = 0; i1 < tmpByte.length; i1++) {
                                    if (i1 != 11) {
                                        strTemp = (byte) (tmpByte[i1] ^ strTemp);
                                    }
                                }
                                if (strTemp != tmpByte[11]) {
                                    DEFAULT_ORIENTATION_LOCK = true;
                                    result = new byte[0];

                                    break;
                                }
                                result = tmpByte;

                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A parse exception sets the flag, so the check below returns the empty
                        // result.
                        e.toString();
                        DEFAULT_ORIENTATION_LOCK = true;
                        result = new byte[0];
                    }
                } else {
                    result = new byte[0];
                    try {
                        int tempLength = 0;
                        int frameLength = 0;
                        if (0 < bufferLength && bufferLength != lastLength) {
                            byte[] copy = new byte[bufferLength];
                            System.arraycopy(buffer, 0, copy, 0, bufferLength);
                        }
                        lastLength = bufferLength;
                        // 'M' format: byte 0 must be 77, and the total length is byte 1 times 256,
                        // plus byte 2 read unsigned, plus 4. For example 77, 0x01, 0x2C gives 256
                        // + 44 + 4 = 304 bytes.
                        if (bufferLength > 3) {
                            if (buffer[0] == 77) {
                                tempLength = buffer[2];
                                if (tempLength < 0) {
                                    tempLength += 256;
                                }
                                frameLength = buffer[1] * 256 + tempLength + 4;
                                if (frameLength == bufferLength) {
                                    result = new byte[bufferLength];
                                    System.arraycopy(buffer, 0, result, 0, bufferLength);

                                } else if (frameLength < bufferLength) {
                                    // More bytes than declared cannot be one frame, so reading
                                    // stops with an empty result; fewer leave the result empty and
                                    // the loop keeps polling.
                                    DEFAULT_ORIENTATION_LOCK = true;
                                    result = new byte[0];
                                }
                            } else {
                                DEFAULT_ORIENTATION_LOCK = true;
                                result = new byte[0];
                            }
                        }
                    } catch (Exception e) {
                        result = new byte[0];
                        DEFAULT_ORIENTATION_LOCK = true;
                        e.printStackTrace();
                    }
                    if (DEFAULT_ORIENTATION_LOCK) {
                        result = new byte[0];
                    } else if (result.length > 0) {
                        ByteUtils.toHexString(result);
                    }
                }
            }
            // Returns on abort or on a complete frame; otherwise sleeps and polls again.
            if(DEFAULT_ORIENTATION_LOCK) {
                return result;
            }
            if(result.length>0) {
                return result;
            }
            try{
                Thread.sleep(10);
            } catch (InterruptedException e){}
        }

        return result;
    }

    @Override
    public void writeFrame(byte[] frame){
        // ready is cleared first, so a failed write leaves readFrame returning empty. Requires a
        // successful open: otherwise outputStream is null and the NullPointerException is not
        // caught here.
        this.ready = false;
        try{
            this.outputStream.write(frame);
            this.outputStream.flush();
            String msg=ByteUtils.toHexString(frame);
            int level = Constants.logLevel;
            this.ready = true;
        } catch (IOException e){
            int level = Constants.logLevel;
        }
    }

}
