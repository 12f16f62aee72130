/*
 * Lets the user pick a date of birth on the vector details screen: the dialog opens on the
 * activity's calendar date, and the chosen date is written, formatted, into the date-of-birth
 * field.
 */
package app.ui.listener;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.ui.UiHelpers;

import in.lorvitor.app.activity.VectorDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Opens a date picker and writes the picked date into the
 * date-of-birth field.
 */
public class VectorDetailsDatePickerListener implements View.OnClickListener {

    public final VectorDetailsActivity activity;

    public VectorDetailsDatePickerListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A new Calendar holds the pick, so activity.calendar is not changed and the
                // dialog reopens on its old date.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                // Locale.US keeps English month names; year 1990, month 2 (zero-based, so March)
                // and day 5 give "05 Mar 1990".
                UiHelpers.setFormattedDate(calendar, new SimpleDateFormat("dd MMM yyyy", Locale.US), activity.dateOfBirthField);
            }
        }, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH),activity.calendar.get(Calendar.DAY_OF_MONTH));
        // Skipped for a finishing activity, whose window may be going away.
        if (!activity.isFinishing()){
            dialog.show();
        }
    }
}
