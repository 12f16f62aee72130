/*
 * Writes a date chosen in a DatePickerDialog into the screen's calendar and then refreshes the
 * screen's date field.
 */
package app.receipt;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DatePickerScreen owner;

    public DateSetListener(DatePickerScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        DatePickerScreen owner = this.owner;
        // The constants 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month stays
        // zero-based, as the picker delivers it.
        owner.calendar.set(1, year);
        Calendar calendar = owner.calendar;
        calendar.set(2, month);
        calendar.set(5, day);
        // The label is refreshed only after all three fields are set, so it never shows a
        // half-updated date.
        owner.updateDateLabel(owner.dateField);
    }
}
