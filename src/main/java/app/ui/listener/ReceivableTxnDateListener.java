package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

import in.lorvitor.app.activity.KhataReceivableNewEntryActivity;

/**
 * Opens a date picker on txnCalendar's date; the picked date goes to txnCalendar and, if
 * setDateIfValid accepts it, into the transaction date field.
 */
public final class ReceivableTxnDateListener implements View.OnClickListener {
    public final KhataReceivableNewEntryActivity activity;

    public ReceivableTxnDateListener(KhataReceivableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final KhataReceivableNewEntryActivity host = this.activity;
        host.dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                host.txnCalendar.set(Calendar.YEAR, year);
                host.txnCalendar.set(Calendar.MONTH, month);
                host.txnCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                host.setDateIfValid(host.txnDateInput);
            }
        };
        new DatePickerDialog(host, host.dateSetListener, host.txnCalendar.get(Calendar.YEAR), host.txnCalendar.get(Calendar.MONTH), host.txnCalendar.get(Calendar.DATE)).show();
    }
}
