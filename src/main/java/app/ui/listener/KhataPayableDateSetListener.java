/*
 * Copies the date chosen in the picker into the activity's dueCalendar, then asks the activity to
 * show it in the due date field through setDateIfValid.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.lorvitor.app.activity.KhataPayableNewEntryActivity;

import java.util.Calendar;

public final class KhataPayableDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final KhataPayableNewEntryActivity activity;

    public KhataPayableDateSetListener(KhataPayableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        final KhataPayableNewEntryActivity host = this.activity;
        host.dueCalendar.set(Calendar.YEAR, year);
        // DatePicker gives a zero-based month, which matches Calendar.MONTH, so it is stored
        // unchanged; for example, March arrives as 2.
        host.dueCalendar.set(Calendar.MONTH, month);
        host.dueCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        host.setDateIfValid(host.dueDateInput);
    }
}
