package app.emv.transaction;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the USB part of the QPOS reader SDK (not served): lists the USB devices attached, by name,
 * with each one's device path in deviceNames.
 */
public class UsbDeviceScanner {

    public static final HashMap<String, String> deviceNames = new HashMap<>();

    public ArrayList<String> scan(Context context) {
        deviceNames.clear();
        ArrayList<String> names = new ArrayList<>();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice device : manager.getDeviceList().values()) {
            String name = device.getProductName() != null ? device.getProductName() : device.getDeviceName();
            names.add(name);
            deviceNames.put(name, device.getDeviceName());
        }
        return names;
    }
}
