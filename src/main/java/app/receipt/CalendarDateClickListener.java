/*
 * Opens a date picker for a CalendarFieldsHolder, starting at the date held in its calendar. Each
 * click installs a fresh CalendarDateSetListener on the holder and hands that same object to the
 * dialog, so the picked date comes back through it.
 */
package app.receipt;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

// Date click listener for calendar field
public final class CalendarDateClickListener implements View.OnClickListener {
    public final CalendarFieldsHolder owner;

    public CalendarDateClickListener(CalendarFieldsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CalendarFieldsHolder calendarFieldsHolder = this.owner;
        // The listener is stored on the holder before the dialog is built, because the dialog
        // reads it straight from that field.
        calendarFieldsHolder.dateSetListener = new CalendarDateSetListener(calendarFieldsHolder);

        new DatePickerDialog(
                calendarFieldsHolder.context,
                calendarFieldsHolder.dateSetListener,
                calendarFieldsHolder.calendar.get(Calendar.YEAR),
                calendarFieldsHolder.calendar.get(Calendar.MONTH),
                calendarFieldsHolder.calendar.get(Calendar.DATE)
        ).show();
    }
}
