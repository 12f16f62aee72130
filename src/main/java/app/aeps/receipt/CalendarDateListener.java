/*
 * Copies the date picked in a DatePickerDialog into the RequestFormFragment's calendar, then
 * refreshes its dateInput label from that calendar.
 */
package app.aeps.receipt;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class CalendarDateListener implements DatePickerDialog.OnDateSetListener {
    public final RequestFormFragment form;

    public CalendarDateListener(RequestFormFragment form) {
        this.form = form;
    }

    @Override
    public final void onDateSet(DatePicker dp, int year, int month, int day) {
        RequestFormFragment nf = form;
        // The dialog's month is zero-based like Calendar.MONTH, so it is stored as is. All three
        // fields are set before updateDateLabel reads them.
        nf.calendar.set(Calendar.YEAR, year);
        nf.calendar.set(Calendar.MONTH, month);
        nf.calendar.set(Calendar.DAY_OF_MONTH, day);
        nf.updateDateLabel(nf.dateInput);
    }
}
