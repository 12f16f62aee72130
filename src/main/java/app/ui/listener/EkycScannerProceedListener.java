package app.ui.listener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.aeps.model.ScannerType;
import app.response.PrefsManager;

import in.lorvitor.app.activity.EkycScannerTypeActivity;
import in.lorvitor.app.scanner.EkycFingerPrintScreen;

/**
 * Proceed on the eKYC scanner list: saves the chosen scanner, opens the store page when its RD
 * service app is missing, else opens the fingerprint capture with the scanner id and the Aadhaar
 * number (its result is forwarded to whoever opened the scanner list).
 */
public class EkycScannerProceedListener implements View.OnClickListener {
    public final EkycScannerTypeActivity activity;

    public EkycScannerProceedListener(EkycScannerTypeActivity activity) {
        this.activity = activity;
    }

    public static boolean isPackageInstalled(EkycScannerTypeActivity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int position = activity.scannerAdapter.selectedPosition;
        if (position < 0 || position >= activity.scanners.size()) {
            return;
        }
        ScannerType scanner = activity.scanners.get(position);
        Toast.makeText(activity, scanner.name, Toast.LENGTH_LONG).show();
        PrefsManager.editor.putString("ekyc_scanner", scanner.id);
        PrefsManager.editor.commit();
        String missing = null;
        if (!isPackageInstalled(activity, scanner.packageName)) {
            missing = scanner.packageName;
        } else if (scanner.id.equals("10") && !isPackageInstalled(activity, "com.precision.pb510.rdservice")) {
            // The Precision scanner also needs the PB510 RD service.
            missing = "com.precision.pb510.rdservice";
        }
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
        activity.startActivity(intent);
        activity.finish();
    }
}
