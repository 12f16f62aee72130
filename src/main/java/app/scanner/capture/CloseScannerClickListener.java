/*
 * Closes the scanner screen when the attached view is clicked by finishing the Activity given at
 * construction; no result is set here.
 */
package app.scanner.capture;

import android.view.View;

import android.app.Activity;

public final class CloseScannerClickListener implements View.OnClickListener {
    private final Activity activity;

    public CloseScannerClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
