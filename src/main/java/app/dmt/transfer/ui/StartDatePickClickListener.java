/*
 * Opens a date picker for the start of a DateRangeFragment's range, starting at the fragment's
 * shared calendar date and reporting the pick through a new StartDateSetListener.
 */
package app.dmt.transfer.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class StartDatePickClickListener implements View.OnClickListener {

    public final DateRangeFragment owner;

    public StartDatePickClickListener(DateRangeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The end picker shares this dateSetListener field. The dialog keeps the instance passed
        // to it when it is built.
        this.owner.dateSetListener = new StartDateSetListener(this.owner);
        (new DatePickerDialog(owner.context, owner.dateSetListener, owner.calendar.get(Calendar.YEAR), owner.calendar.get(Calendar.MONTH), owner.calendar.get(Calendar.DAY_OF_MONTH))).show();
    }
}
