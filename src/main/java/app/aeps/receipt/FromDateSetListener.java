/*
 * Writes the picked year, month and day into form.calendar, then refreshes the to-date field's
 * label from it.
 */
package app.aeps.receipt;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TransferFormFragment form;

    public FromDateSetListener(final TransferFormFragment form) {
        this.form = form;
    }

    @Override
    public final void onDateSet(final DatePicker ignored, int year, int month, int day) {
        final TransferFormFragment form = this.form;
        // DatePicker months are zero-based, as Calendar.MONTH is, so the value is stored
        // unchanged.
        form.calendar.set(Calendar.YEAR, year);
        form.calendar.set(Calendar.MONTH, month);
        form.calendar.set(Calendar.DAY_OF_MONTH, day);
        form.updateDateLabel(form.toDateInput);
    }
}
