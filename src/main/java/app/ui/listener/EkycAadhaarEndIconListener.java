package app.ui.listener;

import android.content.Intent;
import android.view.View;

import in.lorvitor.app.activity.EkycActivity;
import in.lorvitor.app.zxing.CustomScannerActivity;

/**
 * The end icon of the Aadhaar field scans the Aadhaar QR code; the number comes back in
 * EkycActivity.onActivityResult under request 911, extra "CODE".
 */
public class EkycAadhaarEndIconListener implements View.OnClickListener {
    public final EkycActivity activity;

    public EkycAadhaarEndIconListener(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CustomScannerActivity.class), 911);
    }
}
