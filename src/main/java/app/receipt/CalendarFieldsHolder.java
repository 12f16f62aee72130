package app.receipt;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date field opened by CalendarDateClickListener; CalendarDateSetListener writes the day back.
 */
public class CalendarFieldsHolder extends Fragment {

    public Context context;
    public final Calendar calendar = Calendar.getInstance();
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public EditText dateField;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_field, container, false);
        dateField = view.findViewById(R.id.etDateField);
        showDate();
        dateField.setOnClickListener(new CalendarDateClickListener(this));
        return view;
    }

    public void showDate() {
        dateField.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.getTime()));
    }
}
