/*
 * Stores a new DatePickListener in form.dateListener and opens a date picker seeded from
 * form.calendar. That calendar is also written by the to-date picker's listener, so this dialog
 * can open on the date picked there.
 */
package app.aeps.receipt;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class FromDateClickListener implements View.OnClickListener {
    public final TransferFormFragment form;

    public FromDateClickListener(final TransferFormFragment form) {
        this.form = form;

    }

    @Override
    public final void onClick(View v) {
        final TransferFormFragment form = this.form;
        form.dateListener = new DatePickListener(form);
        new DatePickerDialog(form.context, form.dateListener,
                form.calendar.get(Calendar.YEAR),
                form.calendar.get(Calendar.MONTH),
                form.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
