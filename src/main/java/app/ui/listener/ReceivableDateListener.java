package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

import in.lorvitor.app.activity.KhataReceivableNewEntryActivity;

/**
 * Opens a date picker on calendar's date (the entry's dueCalendar or txnCalendar); the picked date
 * goes to calendar and, if setDateIfValid accepts it, into field (the matching date field).
 */
public final class ReceivableDateListener implements View.OnClickListener {
    public final KhataReceivableNewEntryActivity activity;
    public final Calendar calendar;
    public final EditText field;

    public ReceivableDateListener(KhataReceivableNewEntryActivity activity, Calendar calendar, EditText field) {
        this.activity = activity;
        this.calendar = calendar;
        this.field = field;
    }

    @Override
    public final void onClick(View v) {
        final KhataReceivableNewEntryActivity host = this.activity;
        host.dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                host.setDateIfValid(field);
            }
        };
        new DatePickerDialog(host, host.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }
}
