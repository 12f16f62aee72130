package app.aeps.activity.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.adapter.CardListAdapter;
import app.aeps.model.ScannerType;
import app.aeps.util.ActivityNavigator;
import app.ui.UiHelpers;

import in.lorvitor.app.aeps.R;
import in.lorvitor.app.aeps.activity.EkycScannerTypeActivity;
import in.lorvitor.app.scanner.EkycFingerPrintScreen;

public final class ScannerTypeClickListener implements View.OnClickListener {
    public final EkycScannerTypeActivity activity;
    public ScannerTypeClickListener(EkycScannerTypeActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EkycScannerTypeActivity a = activity;
        CardListAdapter adapter = a.scannerAdapter;
        int selectedPosition = adapter.selectedPosition;
        ScannerType scannerType;
        // -1 means nothing is selected; the tap then does nothing at all, with no toast and no
        // saved preference.
        if (selectedPosition != -1) {
            scannerType = adapter.scannerTypes.get(selectedPosition);
        } else {
            return;
        }
        Toast.makeText(a.context, scannerType.name, Toast.LENGTH_LONG).show();
        ActivityNavigator.editor.putString("ekyc_scanner", scannerType.id);
        ActivityNavigator.editor.commit();
        // Both the id and the localized name must match; a scanner with id "10" but a different
        // name takes the general branch and needs only its own package.
        if (scannerType.id.equalsIgnoreCase("10") && scannerType.name.equalsIgnoreCase(a.context.getResources().getString(R.string.Precision_Scanner))) {
            if (!EkycScannerTypeActivity.isPackageInstalled(a.context, scannerType.packageName)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                UiHelpers.setIntentDataAndFlags(UiHelpers.newBuilderWith("market://details?id="), scannerType.packageName, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                a.startActivity(intent);
            } else if (!EkycScannerTypeActivity.isPackageInstalled(a.context, "com.precision.pb510.rdservice")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.precision.pb510.rdservice"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                a.startActivity(intent);
            } else {
                Intent intent = new Intent(a.context, EkycFingerPrintScreen.class);
                // FLAG_ACTIVITY_FORWARD_RESULT hands any result expected from this activity on to
                // EkycFingerPrintScreen, and the host is finished right after.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("Scanner_Type", scannerType.id);
                intent.putExtra("_aadhar", a.aadhaar);          // Aadhaar number
                intent.putExtra("strWadh", a.strWadh);
                intent.putExtra("stringChannelId", a.channelId);
                intent.putExtra("token", a.preferenceHelper.getToken());
                intent.putExtra("random", a.preferenceHelper.getRandom());
                intent.putExtra("FType", a.fType);
                a.startActivity(intent);
                a.activity.finish();
            }
        } else if (!EkycScannerTypeActivity.isPackageInstalled(a.context, scannerType.packageName)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            UiHelpers.setIntentDataAndFlags(UiHelpers.newBuilderWith("market://details?id="), scannerType.packageName, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        } else {
            // These extras mirror the id "10" branch above, so a change to one set must be made in
            // the other too.
            Intent intent = new Intent(a.context, EkycFingerPrintScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("Scanner_Type", scannerType.id);
            intent.putExtra("_aadhar", a.aadhaar);
            intent.putExtra("strWadh", a.strWadh);
            intent.putExtra("stringChannelId", a.channelId);
            intent.putExtra("token", a.preferenceHelper.getToken());
            intent.putExtra("random", a.preferenceHelper.getRandom());
            intent.putExtra("FType", a.fType);
            a.startActivity(intent);
            a.activity.finish();
        }
    }
}
