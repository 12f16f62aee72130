/*
 * On click, closes the eKYC scanner-type screen by calling finish without setting a result here,
 * so the caller gets whatever result the activity already holds.
 */
package app.aeps.activity.listener;

import android.view.View;

import in.lorvitor.app.aeps.activity.EkycScannerTypeActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final EkycScannerTypeActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FinishClickListener(EkycScannerTypeActivity ekycScannerTypeActivity) {
        this.activity = ekycScannerTypeActivity;
    }
}
