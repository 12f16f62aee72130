package app.payment.listener;

import android.content.Intent;
import android.view.View;

import app.aeps.model.ScannerType;
import app.payment.util.SessionManager;
import app.transaction.AppUtils;
import app.ui.listener.EkycScannerProceedListener;

import in.lorvitor.app.paymentacceptance.R;
import in.lorvitor.app.paymentacceptance.activity.EkycScannerTypeActivity;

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
        Intent store = EkycScannerProceedListener.storePage(activity, scanner);
        if (store != null) {
            activity.startActivity(store);
            return;
        }
        Intent intent = EkycScannerProceedListener.capture(activity, scanner, activity.aadhaarNumber);
        intent.putExtra("strWadh", activity.wadhNumber);
        intent.putExtra("stringChannelId", activity.channelId);
        intent.putExtra("token", SessionManager.getUserToken());
        intent.putExtra("random", SessionManager.getXDataCred());
        intent.putExtra("FType", activity.fType);
        activity.startActivity(intent);
        activity.finish();
    }
}
