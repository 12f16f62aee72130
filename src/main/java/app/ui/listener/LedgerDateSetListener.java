package app.ui.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.lorvitor.app.activity.LedgerReportScreen;

/**
 * {@link DatePickerDialog.OnDateSetListener} for {@link LedgerReportScreen}:
 * applies the picked year/month/day to its shared {@code calendar} and
 * passes the to-date field to {@code validateDate}.
 */
public final class LedgerDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final LedgerReportScreen activity;

    public LedgerDateSetListener(LedgerReportScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        LedgerReportScreen activity = this.activity;
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month stays zero-based
        // as the picker gives it.
        activity.calendar.set(1, year);
        activity.calendar.set(2, month);
        activity.calendar.set(5, day);
        // The shared calendar is updated first, so validateDate can read the new date.
        activity.validateDate(activity.toDateInput);
    }
}
