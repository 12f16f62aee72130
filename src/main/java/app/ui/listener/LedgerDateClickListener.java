/*
 * Opens a date picker for LedgerReportScreen, set to the date held in the screen's calendar. A new
 * LedgerDatePickerListener, stored on the screen, receives the chosen date, and the dialog is
 * passed to UiHelpers.setMaxDateAndShow for display.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.LedgerReportScreen;

public final class LedgerDateClickListener implements View.OnClickListener {
    public final LedgerReportScreen screen;

    @Override
    public final void onClick(View view) {
        LedgerReportScreen ledgerReportScreen = this.screen;
        ledgerReportScreen.dateSetListener = new LedgerDatePickerListener(ledgerReportScreen);
        // Fields 1, 2 and 5 are the Calendar YEAR, MONTH and DAY_OF_MONTH constants, so the dialog
        // opens on the date that was last stored.
        DatePickerDialog datePickerDialog = new DatePickerDialog(ledgerReportScreen.context, ledgerReportScreen.dateSetListener, ledgerReportScreen.calendar.get(1), ledgerReportScreen.calendar.get(2), ledgerReportScreen.calendar.get(5));
        UiHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);
    }

    public LedgerDateClickListener(LedgerReportScreen screen) {
        this.screen = screen;
    }
}
