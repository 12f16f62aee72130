/*
 * Starts CustomScannerActivity for a result with request code 911 when the scan button is tapped.
 * Because the fragment makes the call, its result arrives through the fragment and is identified
 * by that same code.
 */
package app.aadhar.payment.ui;

import android.content.Intent;
import android.view.View;

import in.lorvitor.app.landelix.zxing.CustomScannerActivity;

public final class ScanButtonClickListener implements View.OnClickListener {
    public final PaymentFormFragment fragment;

    public ScanButtonClickListener(PaymentFormFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        PaymentFormFragment fragment = this.fragment;
        fragment.startActivityForResult(new Intent(fragment.context, CustomScannerActivity.class), 911);
    }
}
