/*
 * Lets the user dismiss the scan-result overlay early and resume scanning, using the same
 * hideStatusView that ScanResetTask triggers after its delay.
 */
package app.scanner.capture;

import android.view.View;



public final class RetryScanClickListener implements View.OnClickListener {
    private final CustomCaptureManager.ScannerHost activity;

    public RetryScanClickListener(CustomCaptureManager.ScannerHost activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideStatusView();
    }
}
