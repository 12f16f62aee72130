package app.ui.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import in.lorvitor.app.activity.KhataPayableNewEntryActivity;

/**
 * Stores the picked transaction date in txnCalendar and writes it into the transaction date
 * field if it passes setDateIfValid.
 */
public final class KhataPayableTxnDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final KhataPayableNewEntryActivity activity;

    public KhataPayableTxnDateSetListener(KhataPayableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        final KhataPayableNewEntryActivity host = this.activity;
        host.txnCalendar.set(Calendar.YEAR, year);
        host.txnCalendar.set(Calendar.MONTH, month);
        host.txnCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        host.setDateIfValid(host.txnDateInput);
    }
}
