package app.payment.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.aeps.model.ScannerType;
import app.payment.util.SessionManager;
import app.transaction.AppUtils;

import in.lorvitor.app.paymentacceptance.R;
import in.lorvitor.app.paymentacceptance.activity.EkycScannerTypeActivity;
import in.lorvitor.app.scanner.EkycFingerPrintScreen;

/**
 * Saves the chosen scanner (pref "ekyc_scanner"), then opens the store page of its RD-service app when
 * that is missing, or the fingerprint capture with the eKYC extras (as the AEPS scanner choice does).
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
        // The Precision scanner ("10") needs its own app and the PB510 RD service: a missing one opens its store page.
        String missing = !EkycScannerTypeActivity.isPackageInstalled(activity, scanner.packageName) ? scanner.packageName
                : scanner.id.equals("10") && !EkycScannerTypeActivity.isPackageInstalled(activity, "com.precision.pb510.rdservice")
                ? "com.precision.pb510.rdservice" : null;
        if (missing != null) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + missing));
            store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(store);
            return;
        }
        Intent intent = new Intent(activity, EkycFingerPrintScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("Scanner_Type", scanner.id);
        intent.putExtra("_aadhar", activity.aadhaarNumber);
        intent.putExtra("strWadh", activity.wadhNumber);
        intent.putExtra("stringChannelId", activity.channelId);
        intent.putExtra("token", SessionManager.getUserToken());
        intent.putExtra("random", SessionManager.getXDataCred());
        intent.putExtra("FType", activity.fType);
        activity.startActivity(intent);
        activity.finish();
    }
}
