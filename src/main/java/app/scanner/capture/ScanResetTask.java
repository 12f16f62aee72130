package app.scanner.capture;

import in.lorvitor.app.landelix.zxing.CustomScannerActivity;

/**
 * Posted 2000 ms after a scan to hide the status view again.
 */
public final class ScanResetTask implements Runnable {
    private final CustomScannerActivity activity;

    public ScanResetTask(CustomScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideStatusView();
    }
}
