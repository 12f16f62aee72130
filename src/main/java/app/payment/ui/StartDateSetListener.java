/*
 * Stores the start date picked in StartDateFragment's picker in the shared calendar, then shows it
 * in startDateView.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final StartDateFragment fragment;

    public StartDateSetListener(StartDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, month);
        // The end-date picker opens on this date next, because both pickers share the same
        // calendar.
        fragment.calendar.set(Calendar.DAY_OF_MONTH, day);
        fragment.showDate(fragment.startDateView);
    }
}
