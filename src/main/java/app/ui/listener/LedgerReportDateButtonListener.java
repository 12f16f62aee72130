/*
 * Handles the ledger date button by building a date picker over the screen's shared calendar, so
 * the picked date flows back through LedgerDateSetListener.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.LedgerReportScreen;

/**
 * Opens a {@link DatePickerDialog} on the screen's calendar date, with
 * {@link LedgerDateSetListener} handling the picked date.
 */
public final class LedgerReportDateButtonListener implements View.OnClickListener {
    public final LedgerReportScreen activity;

    public LedgerReportDateButtonListener(LedgerReportScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LedgerReportScreen activity = this.activity;
        // A fresh listener is stored on the screen on every click, replacing any earlier one.
        activity.dateSetListener = new LedgerDateSetListener(activity);

        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the picker
        // opens on the last date set.
        DatePickerDialog dialog = new DatePickerDialog(activity.context, activity.dateSetListener,
                activity.calendar.get(1), activity.calendar.get(2), activity.calendar.get(5));
        DatePicker picker = dialog.getDatePicker();
        // The dialog is not shown here; showing it is left to setMaxDateAndShow.
        UiHelpers.setMaxDateAndShow(picker,dialog);
    }
}
