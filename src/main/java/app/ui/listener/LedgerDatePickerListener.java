/*
 * Writes the date picked in the dialog back into LedgerReportScreen's calendar, then calls the
 * screen's validateDate with fromDateInput.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.lorvitor.app.activity.LedgerReportScreen;

public final class LedgerDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final LedgerReportScreen screen;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        LedgerReportScreen ledgerReportScreen = this.screen;
        // The month comes from DatePicker counted from zero and is stored unchanged, which matches
        // the Calendar MONTH field.
        ledgerReportScreen.calendar.set(1, year);
        ledgerReportScreen.calendar.set(2, month);
        ledgerReportScreen.calendar.set(5, day);
        ledgerReportScreen.validateDate(ledgerReportScreen.fromDateInput);
    }

    public LedgerDatePickerListener(LedgerReportScreen screen) {
        this.screen = screen;
    }
}
