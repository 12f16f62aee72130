/*
 * Copies the date picked in a DatePickerDialog into the DateFragment's shared calendar, then has
 * the fragment redraw its date field from that calendar.
 */
package app.dmt.transfer.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetHandler implements DatePickerDialog.OnDateSetListener {
    public final DateFragment fragment;

    public DateSetHandler(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        DateFragment fragment = this.fragment;
        fragment.calendar.set(Calendar.YEAR, year);
        // DatePickerDialog counts months from 0, the same as Calendar.MONTH, so March arrives as 2
        // and is stored unchanged.
        fragment.calendar.set(Calendar.MONTH, monthOfYear);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fragment.updateDateField(fragment.dateField);
    }
}
