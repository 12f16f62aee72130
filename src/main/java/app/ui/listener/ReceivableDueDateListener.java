package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

import in.lorvitor.app.activity.KhataReceivableNewEntryActivity;

/**
 * Opens a date picker on dueCalendar's date; the picked date goes to dueCalendar and, if
 * setDateIfValid accepts it, into the due date field.
 */
public final class ReceivableDueDateListener implements View.OnClickListener {
    public final KhataReceivableNewEntryActivity activity;

    public ReceivableDueDateListener(KhataReceivableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final KhataReceivableNewEntryActivity host = this.activity;
        host.dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                host.dueCalendar.set(Calendar.YEAR, year);
                host.dueCalendar.set(Calendar.MONTH, month);
                host.dueCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                host.setDateIfValid(host.dueDateInput);
            }
        };
        new DatePickerDialog(host, host.dateSetListener, host.dueCalendar.get(Calendar.YEAR), host.dueCalendar.get(Calendar.MONTH), host.dueCalendar.get(Calendar.DATE)).show();
    }
}
