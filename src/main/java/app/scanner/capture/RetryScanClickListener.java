package app.scanner.capture;

import android.view.View;

import in.lorvitor.app.landelix.zxing.CustomScannerActivity;

/**
 * Lets the user dismiss the status view by hand instead of waiting for the delayed reset.
 */
public final class RetryScanClickListener implements View.OnClickListener {
    private final CustomScannerActivity activity;

    public RetryScanClickListener(CustomScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideStatusView();
    }
}
