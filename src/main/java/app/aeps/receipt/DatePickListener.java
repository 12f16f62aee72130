/*
 * Copies the date picked in a DatePickerDialog into the TransferFormFragment's calendar, then
 * refreshes the fromDateInput label from it.
 */
package app.aeps.receipt;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DatePickListener implements DatePickerDialog.OnDateSetListener {
    public final TransferFormFragment form;

    public DatePickListener(TransferFormFragment form) {
        this.form = form;
    }

    @Override
    public final void onDateSet(DatePicker dp, int year, int month, int day) {
        TransferFormFragment nf = form;
        // The month arrives zero-based, matching Calendar.MONTH, so no adjustment is needed. The
        // label is updated only after year, month and day are all set.
        nf.calendar.set(Calendar.YEAR, year);
        nf.calendar.set(Calendar.MONTH, month);
        nf.calendar.set(Calendar.DAY_OF_MONTH, day);
        nf.updateDateLabel(nf.fromDateInput);
    }
}
