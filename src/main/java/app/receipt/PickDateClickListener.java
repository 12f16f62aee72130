package app.receipt;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date picker for the card-history range (the from-date or the to-date field); the picked day is
 * written into that field with the fragment's display format.
 */
public class PickDateClickListener implements View.OnClickListener {
    public final PrepaidSearchCardFragment fragment;
    public final SimpleDateFormat dateFormat;
    public final EditText field;

    public PickDateClickListener(PrepaidSearchCardFragment fragment, SimpleDateFormat dateFormat, EditText field) {
        this.fragment = fragment;
        this.dateFormat = dateFormat;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        final Calendar calendar = fragment.calendar;
        new DatePickerDialog(fragment.context, (picker, year, month, day) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            field.setText(dateFormat.format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
