/*
 * Opens a date picker seeded from the ledger activity's calendar, with a fresh date-set listener
 * stored on the activity before the dialog is built.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.KhataLedgerActivity;

public final class KhataLedgerDatePickClick implements View.OnClickListener {
    public final KhataLedgerActivity activity;

    public KhataLedgerDatePickClick(KhataLedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dateSetListener = new KhataDateSetListener2(this.activity);
        // Calendar.MONTH is zero-based, like the picker's month argument, so a calendar set in
        // March passes 2 unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
        UiHelpers.setMaxDateAndShow(datePickerDialog.getDatePicker(), datePickerDialog);
    }
}
