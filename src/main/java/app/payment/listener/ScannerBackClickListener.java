package app.payment.listener;

import android.view.View;

import in.lorvitor.app.paymentacceptance.activity.EkycScannerTypeActivity;

/** The toolbar's back icon closes the scanner choice. */
public class ScannerBackClickListener implements View.OnClickListener {
    public final EkycScannerTypeActivity activity;

    public ScannerBackClickListener(EkycScannerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
