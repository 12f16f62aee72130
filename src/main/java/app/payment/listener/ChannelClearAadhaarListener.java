package app.payment.listener;

import android.view.View;
import android.content.Intent;
import in.lorvitor.app.paymentacceptance.utils.CustomScannerActivity;
import in.lorvitor.app.paymentacceptance.activity.ChannelEkycActivity;

/** The Aadhaar field's end icon scans the Aadhaar QR; the number comes back with request code 911. */
public class ChannelClearAadhaarListener implements View.OnClickListener {
    public final ChannelEkycActivity activity;

    public ChannelClearAadhaarListener(ChannelEkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CustomScannerActivity.class), 911);
    }
}
