/*
 * Opens a date picker for the payable entry's due date. It first stores a new
 * KhataPayableDateSetListener in the activity's dateSetListener field to receive the chosen date.
 * It then seeds the dialog with the year, zero-based month and day held in dueCalendar.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;

import in.lorvitor.app.activity.KhataPayableNewEntryActivity;

import java.util.Calendar;

public final class KhataPayableDateClickListener implements View.OnClickListener {

    public final KhataPayableNewEntryActivity activity;

    public KhataPayableDateClickListener(KhataPayableNewEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        KhataPayableNewEntryActivity activity = this.activity;
        activity.dateSetListener = new KhataPayableDateSetListener(activity);
        new DatePickerDialog(activity, activity.dateSetListener, activity.dueCalendar.get(Calendar.YEAR), activity.dueCalendar.get(Calendar.MONTH), activity.dueCalendar.get(Calendar.DATE)).show();
    }
}
