/*
 * Reruns the ledger filter whenever the watched text changes, using the date range typed into the
 * from and to fields. On each change it reads both dates, converts them with
 * AppUtils.formatDateSlashYmd, stores them on the activity, shows the shimmer loader and calls
 * KhataLedgerActivity.applyFilter 400 ms later.
 */
package app.ui.listener;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import app.transaction.AppUtils;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.KhataLedgerActivity;

import live.mpay.R;

public class KhataLedgerSearchWatcher implements TextWatcher {
    public final KhataLedgerActivity activity;

    public KhataLedgerSearchWatcher(KhataLedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With either date field blank after trimming, only a toast asks to fill the fields; no
        // filter runs.
        if (UiHelpers.isTrimmedTextEmpty(this.activity.fromDateField) || UiHelpers.isTrimmedTextEmpty(this.activity.toDateField)) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.Fill_all_fields), Toast.LENGTH_SHORT).show();
        } else {
            this.activity.emptyLayout.setVisibility(View.GONE);
            this.activity.recyclerView.setVisibility(View.GONE);
            this.activity.loader.setVisibility(View.VISIBLE);
            this.activity.loader.startShimmer();
            this.activity.fromDate = AppUtils.formatDateSlashYmd(this.activity.fromDateField.getText().toString().trim());
            this.activity.toDate = AppUtils.formatDateSlashYmd(this.activity.toDateField.getText().toString().trim());
            // Each change posts its own delayed call and none is cancelled, so quick typing runs
            // the filter once per change, each call reading the activity's filter value and dates
            // when it fires.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KhataLedgerActivity as = activity;
                    KhataLedgerActivity.applyFilter(as, as.filterValue, as.fromDate, as.toDate);
                }
            }, 400);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

}
