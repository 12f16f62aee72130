package app.response;

import android.Manifest;

/**
 * The runtime permissions each module asks for together, all under request code 911.
 */
public class PermissionCodes {

    /** Help Center: calling the support number. */
    public static final String[] CALL_PHONE_PERMISSIONS = {Manifest.permission.CALL_PHONE};
    public static final String[] callPermissions = CALL_PHONE_PERMISSIONS;

    /** AEPS: phone state and contacts. */
    public static final String[] aepsPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};

    /** DMT and BBPS: contacts. */
    public static final String[] contactPermissions = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};

    /**
     * POS withdraw and sale: phone state, network, location and Bluetooth; from Android 12 also
     * Bluetooth connect and scan (older systems ignore those two).
     */
    public static final String[] posPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_SCAN"};
}
