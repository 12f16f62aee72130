/*
 * Writes the date picked in DateRangeFragment's picker into the fragment's calendar, then shows it
 * in dateView.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateRangeSetListener implements DatePickerDialog.OnDateSetListener {
    public final DateRangeFragment fragment;

    public DateRangeSetListener(DateRangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        fragment.calendar.set(Calendar.YEAR, year);
        // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged; for
        // example, 0 means January.
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, day);
        fragment.showDate(fragment.dateView);
    }
}
