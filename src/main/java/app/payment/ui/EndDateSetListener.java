/*
 * Stores the end date chosen in StartDateFragment's picker in the shared calendar, then shows it
 * in endDateView.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final StartDateFragment fragment;

    public EndDateSetListener(StartDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, day);
        // The calendar now holds the end date, so the start date must already have been read from
        // it elsewhere if it is still needed.
        fragment.showDate(fragment.endDateView);
    }
}
