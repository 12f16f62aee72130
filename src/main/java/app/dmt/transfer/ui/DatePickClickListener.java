/*
 * Opens a date picker preset to the host DateFragment's calendar date, and installs a fresh
 * DateSetHandler on the host as its listener so the chosen date goes back to that fragment.
 */
package app.dmt.transfer.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class DatePickClickListener implements View.OnClickListener {

    public final DateFragment host;

    public DatePickClickListener(DateFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The listener is stored on the host before the dialog is built, so the dialog receives
        // this new handler.
        this.host.dateSetListener = new DateSetHandler(this.host);
        (new DatePickerDialog(DateFragment.context, host.dateSetListener, host.calendar.get(Calendar.YEAR), host.calendar.get(Calendar.MONTH), host.calendar.get(Calendar.DAY_OF_MONTH))).show();
    }
}
