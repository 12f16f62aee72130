package app.receipt;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Writes the picked day into CalendarFieldsHolder's field.
 */
public final class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CalendarFieldsHolder owner;

    public CalendarDateSetListener(CalendarFieldsHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        owner.calendar.set(Calendar.YEAR, year);
        owner.calendar.set(Calendar.MONTH, month);
        owner.calendar.set(Calendar.DAY_OF_MONTH, day);
        owner.showDate();
    }
}
