package app.payment.listener;

import android.view.View;
import android.content.Intent;
import in.lorvitor.app.paymentacceptance.utils.CustomScannerActivity;
import in.lorvitor.app.paymentacceptance.activity.EkycActivity;

/** The Aadhaar field's end icon scans the Aadhaar QR; the number comes back with request code 911. */
public class ClearAadhaarListener implements View.OnClickListener {
    public final EkycActivity activity;

    public ClearAadhaarListener(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CustomScannerActivity.class), 911);
    }
}
