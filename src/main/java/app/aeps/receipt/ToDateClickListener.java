/*
 * Opens a date picker for the to-date, seeded from form.calendar. It stores a FromDateSetListener
 * in form.dateListener, whose onDateSet writes the chosen date into the calendar and the to-date
 * label.
 */
package app.aeps.receipt;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class ToDateClickListener implements View.OnClickListener {
    public final TransferFormFragment form;

    public ToDateClickListener(final TransferFormFragment form) {
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        final TransferFormFragment form = this.form;
        form.dateListener = new FromDateSetListener(form);
        new DatePickerDialog(form.context, form.dateListener,
                form.calendar.get(Calendar.YEAR),
                form.calendar.get(Calendar.MONTH),
                form.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
