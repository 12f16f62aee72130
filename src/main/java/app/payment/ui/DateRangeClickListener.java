/*
 * Opens a date picker for DateRangeFragment, preset to the date in the fragment's calendar; the
 * picked date comes back through DateRangeSetListener.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class DateRangeClickListener implements View.OnClickListener {
    public final DateRangeFragment fragment;

    public DateRangeClickListener(DateRangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each tap stores a fresh listener on the fragment, replacing any earlier one.
        fragment.dateSetListener = new DateRangeSetListener(fragment);
        new DatePickerDialog(fragment.context, fragment.dateSetListener, fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
