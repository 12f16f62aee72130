package app.device.core;

/**
 * Stand-in for the QPOS reader SDK's connection state (part of the vendor SDK, not served): whether
 * the reader still waits for the application the user picks (ItemPickerDialog sets SET).
 */
public class DeviceConnection {

    public enum ConnectionStatus {
        NONE, SELECTING, SET
    }

    public ConnectionStatus connectionStatus = ConnectionStatus.NONE;
}
