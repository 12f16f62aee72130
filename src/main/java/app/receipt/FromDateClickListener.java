package app.receipt;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date picker for the card-history range; the picked day is written into the field with the
 * fragment's display format.
 */
public class FromDateClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;
    public final SimpleDateFormat dateFormat;

    public FromDateClickListener(PrepaidSearchCardFragment fragment, SimpleDateFormat dateFormat) {
        this.fragment = fragment;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onClick(View v) {
        final Calendar calendar = fragment.calendar;
        new DatePickerDialog(fragment.context, (picker, year, month, day) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            fragment.fromDateField.setText(dateFormat.format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
