/*
 * Opens a date picker for the payable entry's transaction date, seeded from txnCalendar. It stores
 * a KhataPayableTxnDateSetListener in the same dateSetListener field that the due-date picker
 * uses, so the picker opened last decides which listener is held.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;

import in.lorvitor.app.activity.KhataPayableNewEntryActivity;

import java.util.Calendar;

public final class KhataPayableDatePickerListener implements View.OnClickListener {

    public final KhataPayableNewEntryActivity activity;

    public KhataPayableDatePickerListener(KhataPayableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        KhataPayableNewEntryActivity activity = this.activity;
        activity.dateSetListener = new KhataPayableTxnDateSetListener(activity);
        
        new DatePickerDialog(activity, activity.dateSetListener, activity.txnCalendar.get(Calendar.YEAR), activity.txnCalendar.get(Calendar.MONTH), activity.txnCalendar.get(Calendar.DATE)).show();
    }
}
