package app.ui.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.lorvitor.app.activity.KhataLedgerActivity;

/**
 * Custom implementation of date setter in Khata ledger activity.
 *
 * <p>Defines callback, to handle date selection from calendar dialog.</p>
 */
public final class KhataDateSetListener2 implements DatePickerDialog.OnDateSetListener {
    public final KhataLedgerActivity activity; // Reference to activity

    /**
     * Create new instance of a custom date setter, to be used in Khata ledger activity.
     *
     * @param activity Reference to activity, to use various helpers.
     */
    public KhataDateSetListener2(final KhataLedgerActivity activity) { this.activity = activity; }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        KhataLedgerActivity a = this.activity;
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. Both monthOfYear and
        // Calendar.MONTH count from zero, so it is stored unchanged.
        a.calendar.set(1, year);
        a.calendar.set(2, monthOfYear);
        a.calendar.set(5, dayOfMonth);
        // Refreshed only after all three parts are set, so the field shows the whole picked date.
        a.updateDateField(a.dateInput);
    }
}
