/*
 * Opens the end-date picker for StartDateFragment and hands the result to EndDateSetListener. It
 * reads the same calendar the start picker writes.
 */
package app.payment.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class EndDateClickListener implements View.OnClickListener {
    public final StartDateFragment fragment;

    public EndDateClickListener(StartDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dateSetListener = new EndDateSetListener(fragment);
        // Because both pickers share fragment.calendar, this one opens on whichever date was
        // picked last, start or end.
        new DatePickerDialog(fragment.context, fragment.dateSetListener, fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
