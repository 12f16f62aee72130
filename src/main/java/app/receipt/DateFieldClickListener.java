/*
 * Opens a date picker for a CardFieldsHolder, starting at the day held in its calendar. Each click
 * stores a new CardDateSetListener on the holder, and the dialog reports the chosen date through
 * it.
 */
package app.receipt;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class DateFieldClickListener implements View.OnClickListener {
    public final CardFieldsHolder owner;

    public DateFieldClickListener(CardFieldsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CardFieldsHolder owner = this.owner;
        owner.dateSetListener = new CardDateSetListener(owner);

        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so the month
        // is passed on without adjustment.
        new DatePickerDialog(
                owner.context,
                owner.dateSetListener,
                owner.calendar.get(Calendar.YEAR),
                owner.calendar.get(Calendar.MONTH),
                owner.calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }
}
