package app.ui.listener;

import android.content.Context;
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

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The store page of the scanner's missing RD-service app (or of the PB510 service the Precision scanner also needs); null when all are installed. */
    public static Intent storePage(Context context, ScannerType scanner) {
        String missing = null;
        if (!isPackageInstalled(context, scanner.packageName)) {
            missing = scanner.packageName;
        } else if (scanner.id.equals("10") && !isPackageInstalled(context, "com.precision.pb510.rdservice")) {
            // The Precision scanner also needs the PB510 RD service.
            missing = "com.precision.pb510.rdservice";
        }
        if (missing == null) {
            return null;
        }
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + missing));
        store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return store;
    }

    /** The fingerprint capture with the scanner id and the Aadhaar number; its result is forwarded to whoever opened the scanner list. */
    public static Intent capture(Context context, ScannerType scanner, String aadhaar) {
        Intent intent = new Intent(context, EkycFingerPrintScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("Scanner_Type", scanner.id);
        intent.putExtra("_aadhar", aadhaar);
        return intent;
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
        Intent store = storePage(activity, scanner);
        if (store != null) {
            activity.startActivity(store);
            return;
        }
        activity.startActivity(capture(activity, scanner, activity.aadhaarNumber));
        activity.finish();
    }
}
