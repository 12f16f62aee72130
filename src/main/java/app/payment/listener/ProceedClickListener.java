package app.payment.listener;

import android.view.View;

import app.aeps.model.ScannerType;
import app.transaction.AppUtils;

import in.lorvitor.app.paymentacceptance.R;
import in.lorvitor.app.paymentacceptance.activity.EkycScannerTypeActivity;

/**
 * Saves the chosen scanner (pref "ekyc_scanner") and checks that its RD-service app is installed;
 * the fingerprint capture itself runs in that app.
 */
public class ProceedClickListener implements View.OnClickListener {
    public final EkycScannerTypeActivity activity;

    public ProceedClickListener(EkycScannerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScannerType scanner = activity.scannerAdapter == null ? null : activity.scannerAdapter.getSelectedScanner();
        if (scanner == null) {
            AppUtils.showStatusDialog(activity, activity.getString(R.string.Error), activity.getString(R.string.Select_Scanner), 0);
            return;
        }
        activity.sessionManager.prefsEditor.putString("ekyc_scanner", scanner.id);
        activity.sessionManager.prefsEditor.commit();
        activity.scannerType = Integer.parseInt(scanner.id);
        if (!EkycScannerTypeActivity.isPackageInstalled(activity, scanner.packageName)) {
            AppUtils.showStatusDialog(activity, activity.getString(R.string.Error), activity.getString(R.string.rd_service_not_installed), 0);
        }
    }
}
