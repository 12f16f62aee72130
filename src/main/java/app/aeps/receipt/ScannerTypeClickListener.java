/*
 * Handles the proceed tap on the scanner selection screen. It reads the adapter's selected row and
 * saves that scanner's id. It then either sends the user to the Play Store for a missing app or
 * opens FingerPrintScreen with the transaction details held in ScannerTypeFragment. The entry with
 * id "10" and the Precision_Scanner name needs two installed packages, its own and the pb510 RD
 * service; every other entry needs only its own package. All inputs come from the fragment's
 * public fields, filled in its onViewCreated.
 */
package app.aeps.receipt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.scanner.FingerPrintScreen;

import app.aeps.model.ScannerType;
import app.aeps.util.ActivityNavigator;

public class ScannerTypeClickListener implements View.OnClickListener {
    public final ScannerTypeFragment fragment;

    public ScannerTypeClickListener(ScannerTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ScannerTypeFragment sf = fragment;
        // A value of -1 means no row is selected, for example when the saved scanner id matched no
        // list entry. The tap is then ignored, with no toast and nothing saved.
        int position = sf.adapter.selectedPosition;
        ScannerType selectedScanner;
        if (position != -1) {
            selectedScanner = sf.adapter.scannerTypes.get(position);
        } else {
            return;
        }
        Toast.makeText(sf.context, selectedScanner.name, Toast.LENGTH_LONG).show();
        // commit writes synchronously, so the choice is stored before either branch leaves the
        // screen. ScannerTypeFragment reads "scanner_aeps" back to preselect this row next time.
        ActivityNavigator.editor.putString("scanner_aeps", selectedScanner.id);
        ActivityNavigator.editor.commit();

        // Both the id and the localized name must match to take the two-package path. An entry
        // matching only one of them falls to the single-package branch below.
        if (selectedScanner.id.equalsIgnoreCase("10") && selectedScanner.name.equalsIgnoreCase(sf.context.getResources().getString(R.string.Precision_Scanner))) {
            if (!ScannerTypeFragment.isPackageInstalled(sf.context, selectedScanner.packageName)) {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Returning here leaves the RD service
                // check for a later tap, after the install.
                sf.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + selectedScanner.packageName)).addFlags(268435456));
                return;
            }
            if (!ScannerTypeFragment.isPackageInstalled(sf.context, "com.precision.pb510.rdservice")) {
                sf.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.precision.pb510.rdservice")).addFlags(268435456));
            } else {
                Intent intent = new Intent(sf.context, FingerPrintScreen.class);
                // 33554432 is Intent.FLAG_ACTIVITY_FORWARD_RESULT, so a result set by
                // FingerPrintScreen goes back to whoever started this activity. Finishing the
                // activity after the launch takes the scanner screen off the back stack.
                intent.addFlags(33554432);
                intent.putExtra("Token", sf.token);
                intent.putExtra("x-data-enc-cred", sf.xDataCred);
                intent.putExtra("Scanner_Type", selectedScanner.id);
                intent.putExtra("IMEINo", sf.imeiNo);
                intent.putExtra("aadhar_number", sf.aadhaarNumber);
                intent.putExtra("mobile", sf.mobile);
                intent.putExtra("transaction_type", sf.transactionType);
                intent.putExtra("bank_id", sf.bankId);
                intent.putExtra("bank_name", sf.bankName);
                intent.putExtra("latitude", sf.latitude);
                intent.putExtra("longitude", sf.longitude);
                intent.putExtra("amount", sf.amount);
                intent.putExtra("Remark", sf.remark);
                intent.putExtra("iris", sf.iris);
                intent.putExtra("channel_id", sf.channelId);
                // The value is sent under strIsXml, although the fragment read it from the IsXml
                // argument.
                intent.putExtra("strIsXml", sf.isXml);
                intent.putExtra("businessName_If_Empty", sf.businessName);
                intent.putExtra("businessAddress_If_Empty", sf.businessAddress);
                intent.putExtra("strFType", sf.fType);
                sf.startActivity(intent);
                sf.activity.finish();
            }
        } else if (!ScannerTypeFragment.isPackageInstalled(sf.context, selectedScanner.packageName)) {
            sf.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + selectedScanner.packageName)).addFlags(268435456));
        } else {
            Intent intent3 = new Intent(sf.context, FingerPrintScreen.class);
            intent3.addFlags(33554432);
            intent3.putExtra("Token", sf.token);
            intent3.putExtra("x-data-enc-cred", sf.xDataCred);
            intent3.putExtra("Scanner_Type", selectedScanner.id);
            intent3.putExtra("IMEINo", sf.imeiNo);
            intent3.putExtra("aadhar_number", sf.aadhaarNumber);
            intent3.putExtra("mobile", sf.mobile);
            intent3.putExtra("transaction_type", sf.transactionType);
            intent3.putExtra("bank_id", sf.bankId);
            intent3.putExtra("bank_name", sf.bankName);
            intent3.putExtra("latitude", sf.latitude);
            intent3.putExtra("longitude", sf.longitude);
            intent3.putExtra("amount", sf.amount);
            intent3.putExtra("Remark", sf.remark);
            intent3.putExtra("iris", sf.iris);
            intent3.putExtra("channel_id", sf.channelId);
            intent3.putExtra("strIsXml", sf.isXml);
            intent3.putExtra("businessName_If_Empty", sf.businessName);
            intent3.putExtra("businessAddress_If_Empty", sf.businessAddress);
            intent3.putExtra("strFType", sf.fType);
            sf.startActivity(intent3);
            sf.activity.finish();
        }
    }
}
