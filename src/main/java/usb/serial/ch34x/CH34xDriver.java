/*
 * Drives a USB serial adapter through Android's USB host API. A broadcast receiver reacts to
 * permission grants and detach events. connect claims the matching interface and bulk endpoints
 * and starts a reader thread, and disconnect stops it and closes the connection. The reader keeps
 * 20 asynchronous 32-byte requests queued on the IN endpoint and copies each completed packet into
 * a 655360-byte ring buffer, which read drains under the bufferLock semaphore that both threads
 * share. write splits outgoing data into packet-sized bulk transfers on the OUT endpoint, and
 * connect must succeed before write, vendorIn or vendorOut are called.
 */
package usb.serial.ch34x;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;
import android.widget.Toast;

import app.ui.UiHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class CH34xDriver {
    /**
     * readLock serializes callers of read and writeLock serializes callers of write, so one read
     * and one write can run at once; neither guards the ring-buffer indices, which bufferLock
     * does.
     */
    public Object readLock = new Object();
    public Object writeLock = new Object();
    public boolean running = false;
    /**
     * VID:PID strings in lowercase four-digit hex; supportedCount mirrors their count (4 after
     * construction) and bounds the detach scan.
     */
    public ArrayList<String> deviceIds;
    public int supportedCount;
    public UsbInterface iface;
    public UsbDeviceConnection connection;
    public UsbEndpoint epIN;
    public UsbEndpoint epOUT;
    public UsbDevice device;
    public UsbManager usbManager;
    public Context context;
    public int writeTimeout;
    public String permissionAction;
    public ReadThread readThread;
    /**
     * Milliseconds for the vendor control transfers; writeTimeout, set to 10000 in the
     * constructor, bounds each bulk write instead.
     */
    public int timeout = 500;
    public int bytesReceived;
    public int maxPacketSize;
    /**
     * Filled by each ReadThread constructor, so a new reader replaces the entries the previous
     * reader queued; each request pairs with the buffer at the same index.
     */
    public UsbRequest[] requests = new UsbRequest[20];
    public java.nio.ByteBuffer[] requestBuffers = new java.nio.ByteBuffer[20];
    /**
     * One permit, held by read while it takes bytes out and by the reader while it puts bytes in,
     * guarding ringBuffer, readIndex, writeIndex and available together.
     */
    public Semaphore bufferLock = new Semaphore(1);
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Attach is only logged; connecting waits for the permission broadcast.
            if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
                Log.e("CH34xAndroidDriver","Step1!\n");
                return;
            }
            if (CH34xDriver.this.permissionAction.equals(action)) {
                Log.e("CH34xAndroidDriver","Step2!\n");
                // Locks on the class object, so permission-driven connects from every driver
                // instance run one at a time.
                synchronized (CH34xDriver.class) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                    if (intent.getBooleanExtra("permission", false)) {
                        // connect returns at once for a null device, so an intent without the
                        // device extra leaves the driver unchanged.
                        CH34xDriver.this.connect(usbDevice);
                    } else {
                        Toast.makeText(CH34xDriver.this.context, "Deny USB Permission", Toast.LENGTH_SHORT).show();
                        Log.d("CH34xAndroidDriver", "permission denied");
                    }
                }
                return;
            }
            if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
                Log.e("CH34xAndroidDriver","Step3!\n");
                UsbDevice usbDevice2 = (UsbDevice) intent.getParcelableExtra("device");
                Log.e("CH34xAndroidDriver",usbDevice2.getDeviceName());
                for (int i = 0; i < CH34xDriver.this.supportedCount; i++) {
                    // A device with vendor 0x1A86 and product 0x7523 formats as "1a86:7523" and
                    // matches the first entry; the ids in the list are distinct, so at most one
                    // entry matches.
                    if (String.format("%04x:%04x", Integer.valueOf(usbDevice2.getVendorId()), Integer.valueOf(usbDevice2.getProductId())).equals(CH34xDriver.this.deviceIds.get(i))) {
                        Toast.makeText(CH34xDriver.this.context, "Device disconnected", Toast.LENGTH_SHORT).show();
                        CH34xDriver.this.disconnect();
                    }
                }
                return;
            }
            Log.e("CH34xAndroidDriver","......");
            return;
        }
    };
    /**
     * Capacity 655360; readIndex and writeIndex wrap modulo this size and available counts the
     * unread bytes between them.
     */
    public byte[] ringBuffer = new byte[655360];
    /**
     * Replaced by the reader with the completed slot's backing array before each copy, so after
     * the first packet it aliases one of the 32-byte requestBuffers.
     */
    public byte[] readBuffer = new byte[8092];
    public int writeIndex = 0;
    public int readIndex = 0;
    public int available = 0;

    public CH34xDriver(UsbManager usbManager, Context context, String permissionAction) {
        this.usbManager = usbManager;
        this.context = context;
        this.permissionAction = permissionAction;

        this.writeTimeout = 10000;
        this.deviceIds = new ArrayList<>();
        this.deviceIds.add("1a86:7523");
        this.supportedCount = this.deviceIds.size();
        this.deviceIds.add("1a86:5523");
        this.supportedCount = this.deviceIds.size();
        this.deviceIds.add("1a86:5512");
        this.supportedCount = this.deviceIds.size();
        this.deviceIds.add("1a86:e010");
        this.supportedCount = this.deviceIds.size();
    }

    // Vendor control request, device to host (request type 192)
    public final int vendorIn(int request, int value, int index, byte[] in, int length) {
        // Returns controlTransfer's result, the byte count or a negative value on failure, within
        // the 500 ms timeout field.
        return this.connection.controlTransfer(192, request, value, index, in, length, this.timeout);
    }

    public void connect(UsbDevice device) {
        UsbInterface usbInterfaceFound = null;
        if (device == null) {
            return;
        }
        // An open connection is released and closed first, so the driver holds at most one claimed
        // interface.
        if (this.connection != null) {
            UsbInterface usbInterface = this.iface;
            if (usbInterface != null) {
                this.connection.releaseInterface(usbInterface);
                this.iface = null;
            }
            this.connection.close();
            this.device = null;
            this.iface = null;
        }
        int i = 0;
        while (true) {
            if (i >= device.getInterfaceCount()) {
                break;
            }
            UsbInterface usbInterface2 = device.getInterface(i);
            // The first interface with class 255, subclass 1 and protocol 2 is used; a device
            // without one leaves the driver disconnected.
            if ( usbInterface2.getInterfaceClass() == 255 && usbInterface2.getInterfaceSubclass() == 1 && usbInterface2.getInterfaceProtocol() == 2) {
                usbInterfaceFound = usbInterface2;
                break;
            }
            i++;
        }
        if (usbInterfaceFound != null) {
            // disconnect nulls usbManager, so a reconnect fetches it again from the context.
            if (this.usbManager == null) {
                this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
            }
            UsbDeviceConnection usbDeviceConnectionOpenDevice = this.usbManager.openDevice(device);
            // Passing true to claimInterface makes Android detach any kernel driver from the
            // interface; if opening or claiming fails, nothing is stored and no reader starts.
            if (usbDeviceConnectionOpenDevice != null && usbDeviceConnectionOpenDevice.claimInterface(usbInterfaceFound, true)) {
                this.device = device;
                this.connection = usbDeviceConnectionOpenDevice;
                this.iface = usbInterfaceFound;
                for (int j = 0; j < usbInterfaceFound.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = usbInterfaceFound.getEndpoint(j);
                    // Only bulk endpoints with a 32-byte max packet size are taken. USB_DIR_IN
                    // becomes epIN; any other direction becomes epOUT.
                    if (endpoint.getType()==UsbConstants.USB_ENDPOINT_XFER_BULK &&  endpoint.getMaxPacketSize() == 32 ) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            this.epIN = endpoint;
                        } else {
                            this.epOUT = endpoint;
                        }
                        // Taken from whichever matching endpoint came last; the filter makes it
                        // 32, the chunk size write uses.
                        this.maxPacketSize = endpoint.getMaxPacketSize();
                    } else {
                        endpoint.getType();
                    }
                }
                // A reader still running for an earlier connection is stopped and awaited, so a
                // new reader is started for this connection.
                if (this.running) {
                    this.running = false;
                    try {
                        this.readThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!this.running) {
                    this.running = true;
                    // The ReadThread constructor runs on this thread and initializes the shared
                    // requests on the new connection before start.
                    this.readThread = new ReadThread(this.epIN, this.connection);
                    this.readThread.start();
                }
            }
        }
    }

    // Vendor control request, host to device (request type 64)
    public final int vendorOut(int request, int value, int index) {
        return this.connection.controlTransfer(64, request, value, index, null, 0, this.timeout);
    }

    public void disconnect() {
        // Clearing running ends the reader's outer loop; the thread is not joined here.
        if (this.running) {
            this.running = false;
        }
        if (this.connection != null) {
            UsbInterface usbInterface = this.iface;
            if (usbInterface != null) {
                this.connection.releaseInterface(usbInterface);
                this.iface = null;
            }
            this.connection.close();
        }
        UsbDevice usbDevice = this.device;
        if (usbDevice != null) {
            this.device = null;
        }
        // Nulling the manager means the next connect obtains it again from the context.
        UsbManager usbManager = this.usbManager;
        if (usbManager != null) {
            this.usbManager = null;
        }
    }

    /**
     * Copies up to b_len unread bytes from the ring buffer into b from index 0, without waiting
     * for data; returns 0 when b_len is below 1 or nothing is buffered. Example: available 40 and
     * b_len 100 give 40 bytes and leave available at 0.
     */
    public int read(byte[] b, int b_len) {
        int tree_lock_request = 0;
        synchronized (this.readLock) {
            try {
                this.bufferLock.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (b_len < 1 || this.available == 0) {
                this.bufferLock.release();
                return tree_lock_request;
            }
            tree_lock_request = b_len > this.available ? this.available : b_len;
            this.available -= tree_lock_request;
            for (int i = 0; i < tree_lock_request; i++) {
                b[i] = this.ringBuffer[this.readIndex];
                this.readIndex++;
                // Wraps: readIndex 655359 becomes 0 after the increment.
                this.readIndex %= 655360;
            }
            this.bufferLock.release();
            return tree_lock_request;
        }
    }

    /**
     * Sends b_len bytes of b in chunks of at most maxPacketSize and returns the bytes sent, -1
     * when no OUT endpoint was found, or -2 when a transfer fails, dropping the count of bytes
     * already sent. Example with maxPacketSize 32 and b_len 70: chunks of 32, 32 and 6.
     */
    public int write(byte[] b, int b_len) {
        byte[] newBuffer;
        int t_writed = 0;
        int t_len = b_len;
        int timeout = this.writeTimeout;
        synchronized (this.writeLock) {
            if (this.epOUT == null) {
                return -1;
            }
            while (t_len > 0) {
                if (t_writed == 0) {
                    newBuffer = new byte[Math.min(t_len, this.maxPacketSize)];
                    System.arraycopy(b, 0, newBuffer, 0, newBuffer.length);
                } else {
                    newBuffer = new byte[Math.min(t_len, this.maxPacketSize)];
                    // Resumes at t_writed, so a transfer that sends fewer bytes than the chunk is
                    // followed by a chunk starting at the first unsent byte.
                    System.arraycopy(b, t_writed, newBuffer, 0, newBuffer.length);
                }

                int length = this.connection.bulkTransfer(this.epOUT, newBuffer, newBuffer.length, timeout);
                if (length < 0) {
                    return -2;
                }
                t_writed += length;
                t_len -= length;
            }
            return t_writed;
        }
    }

    /**
     * Runs until running goes false, turning completed IN requests into ring-buffer bytes.
     */
    public class ReadThread extends Thread {
        public UsbEndpoint endpoint;
        public UsbDeviceConnection connection;

        public ReadThread(UsbEndpoint endpoint, UsbDeviceConnection connection) {
            this.endpoint = endpoint;
            this.connection = connection;

            // Twenty requests, each with a 32-byte buffer matching the endpoint packet size
            // connect accepts.
            for (int i = 0; i < 20; i++) {
                requests[i] = new UsbRequest();
                requests[i].initialize(this.connection, this.endpoint);
                requestBuffers[i] = java.nio.ByteBuffer.allocate(32);
            }
            setPriority(Thread.MAX_PRIORITY);
        }

        @Override
        public void run() {
            for (int i = 0; i < 20; i++) {
                // All 20 are queued before the loop, so transfers stay in flight while earlier
                // ones are being copied.
                requests[i].queue(requestBuffers[i], 32);
            }
            while (CH34xDriver.this.running) {

                // Wait while the ring buffer is nearly full
                while (CH34xDriver.this.running && CH34xDriver.this.available > 655105) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (this.endpoint != null) {
                    // Handles up to 20 completions per pass, then checks running and the fullness
                    // threshold again.
                    for (int i2 = 0; i2 < 20; i2++) {

                        // requestWait returns whichever request completed, in any order; its own
                        // slot is read and re-queued. Nothing completed (null) gives no slot.
                        UsbRequest response = this.connection.requestWait();
                        int slot = java.util.Arrays.asList(requests).indexOf(response);
                        if (slot >= 0) {
                            CH34xDriver.this.readBuffer = requestBuffers[slot].array();
                            // After completion the buffer's position holds the number of bytes
                            // received.
                            CH34xDriver.this.bytesReceived = requestBuffers[slot].position();

                            if (CH34xDriver.this.bytesReceived > 0) {
                                try {
                                    CH34xDriver.this.bufferLock.acquire();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Superseded below, where available is recomputed from the indices
                                // after the copy.
                                CH34xDriver.this.available += CH34xDriver.this.bytesReceived;
                                int i = 0;
                                while (true) {
                                    if (i >= CH34xDriver.this.bytesReceived) {
                                        break;
                                    }
                                    CH34xDriver.this.ringBuffer[CH34xDriver.this.writeIndex] = CH34xDriver.this.readBuffer[i];
                                    CH34xDriver.this.writeIndex++;
                                    CH34xDriver.this.writeIndex %= 655360;

                                    i++;
                                }
                                // Example: writeIndex 10 and readIndex 655350 after a wrap give 10
                                // + 655360 - 655350 = 20.
                                if (CH34xDriver.this.writeIndex >= CH34xDriver.this.readIndex) {
                                    CH34xDriver.this.available = CH34xDriver.this.writeIndex - CH34xDriver.this.readIndex;
                                } else {
                                    CH34xDriver.this.available = (CH34xDriver.this.writeIndex + 655360) - CH34xDriver.this.readIndex;
                                }
                                CH34xDriver.this.bufferLock.release();
                            } else if (CH34xDriver.this.bytesReceived < 0) {
                                // A negative count is only logged; the slot is still re-queued
                                // below.
                                UiHelpers.logErrorAppendInt(UiHelpers.newBuilderWith("read error "), CH34xDriver.this.bytesReceived, "CH34xAndroidDriver");
                            }
                            // Re-queues the same slot, so 20 requests stay outstanding.
                            CH34xDriver.this.requests[slot].queue(CH34xDriver.this.requestBuffers[slot], 32);
                        }
                    }
                }
            }
        }
    }
}
