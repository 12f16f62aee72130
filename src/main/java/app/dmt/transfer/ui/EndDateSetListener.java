/*
 * Copies the date chosen in the picker into the DateRangeFragment's shared calendar and refreshes
 * the to-date label from it.
 */
package app.dmt.transfer.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DateRangeFragment owner;

    public EndDateSetListener(DateRangeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int date) {
        this.owner.calendar.set(Calendar.YEAR, year);
        // month is zero-based in both the picker and Calendar, so it is stored unchanged; for
        // example, March arrives as 2.
        this.owner.calendar.set(Calendar.MONTH, month);
        this.owner.calendar.set(Calendar.DAY_OF_MONTH, date);
        // The start and end pickers write to the one calendar, so it holds whichever date was set
        // last.
        this.owner.updateDateLabel(this.owner.toDateView);
    }
}
