/*
 * Opens CustomScannerActivity for a result with request code 911 when the attached view is
 * clicked; the result returns to ChannelEkycActivity tagged with that code.
 */
package app.aeps.activity.listener;

import android.content.Intent;
import android.view.View;

import in.lorvitor.app.aeps.activity.ChannelEkycActivity;
import in.lorvitor.app.aeps.zxing.CustomScannerActivity;

public final class ScannerLaunchListener implements View.OnClickListener {
    public final ChannelEkycActivity activity;
    public ScannerLaunchListener(ChannelEkycActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, CustomScannerActivity.class);
        activity.startActivityForResult(intent, 911);
    }
}
