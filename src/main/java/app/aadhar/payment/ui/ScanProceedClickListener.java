package app.aadhar.payment.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.aeps.model.ScannerType;
import app.aeps.util.ActivityNavigator;
import in.lorvitor.app.aeps.activity.EkycScannerTypeActivity;
import in.lorvitor.app.aeps.scanner.FingerPrintScreen;
import in.lorvitor.app.landelix.R;

/**
 * Proceed on the Aadhaar Pay scanner choice: remembers the scanner, sends the user to the Play
 * Store when its RD service is not installed, otherwise starts the fingerprint capture with the
 * payment's details.
 */
public class ScanProceedClickListener implements View.OnClickListener {
    public final ScannerTypeFragment fragment;

    public ScanProceedClickListener(ScannerTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ScannerTypeFragment sf = fragment;
        int position = sf.adapter.selectedPosition;
        if (position < 0 || position >= sf.adapter.scannerTypes.size()) {
            Toast.makeText(sf.context, sf.getString(R.string.Select_Scanner), Toast.LENGTH_LONG).show();
            return;
        }
        ScannerType scanner = sf.adapter.scannerTypes.get(position);
        ActivityNavigator.editor.putString("scanner_aeps", scanner.id);
        ActivityNavigator.editor.commit();
        if (!EkycScannerTypeActivity.isPackageInstalled(sf.context, scanner.packageName)) {
            openStore(scanner.packageName);
            return;
        }
        if (scanner.id.equalsIgnoreCase("10") && !EkycScannerTypeActivity.isPackageInstalled(sf.context, "com.precision.pb510.rdservice")) {
            openStore("com.precision.pb510.rdservice");
            return;
        }
        ActivityNavigator session = new ActivityNavigator(sf.context);
        Intent intent = new Intent(sf.context, FingerPrintScreen.class);
        intent.putExtra("Token", sf.token != null ? sf.token : session.getToken());
        intent.putExtra("x-data-enc-cred", sf.encCred != null ? sf.encCred : session.getRandom());
        intent.putExtra("Scanner_Type", scanner.id);
        intent.putExtra("aadhar_number", sf.aadharNumber);
        intent.putExtra("mobile", sf.mobile);
        intent.putExtra("transaction_type", "AadhaarPay");
        intent.putExtra("bank_id", sf.bankId);
        intent.putExtra("bank_name", sf.bankName);
        intent.putExtra("amount", sf.amount);
        intent.putExtra("Remark", sf.remark);
        sf.startActivity(intent);
    }

    private void openStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
