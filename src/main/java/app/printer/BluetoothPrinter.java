package app.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

/**
 * A receipt printer paired over Bluetooth: lists the paired devices by name, opens a serial-port
 * (SPP) socket to one of them and hands out the stream to print on.
 */
public class BluetoothPrinter {

    /** The Serial Port Profile id that Bluetooth receipt printers answer on. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final PrinterCallback callback;
    public final BluetoothAdapter adapter;
    public BluetoothSocket socket;
    public PrinterStream stream;

    public BluetoothPrinter(PrinterCallback callback) {
        this.callback = callback;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Names of the paired devices; empty when the device has no Bluetooth, it is off, or the
     * permission is missing.
     */
    public ArrayList<String> getDeviceList() {
        ArrayList<String> names = new ArrayList<>();
        if (adapter == null) {
            return names;
        }
        try {
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            if (devices != null) {
                for (BluetoothDevice device : devices) {
                    names.add(device.getName());
                }
            }
        } catch (SecurityException e) {
            // no Bluetooth permission: no printer to offer
        }
        return names;
    }

    /**
     * Connects to the paired device with this name. Failures come as IOException, whose message
     * the screens read ("Service discovery failed", "Device or resource busy").
     */
    public void connect(String name) throws IOException {
        if (adapter == null) {
            throw new IOException("Bluetooth not available");
        }
        BluetoothDevice target = null;
        try {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (name != null && name.equals(device.getName())) {
                    target = device;
                    break;
                }
            }
            if (target == null) {
                throw new IOException("Service discovery failed");
            }
            adapter.cancelDiscovery();
            socket = target.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            stream = new PrinterStream(socket.getOutputStream());
        } catch (SecurityException e) {
            throw new IOException("Bluetooth permission denied", e);
        }
    }

    public PrinterStream getStream() {
        return stream;
    }

    public void disconnect() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
