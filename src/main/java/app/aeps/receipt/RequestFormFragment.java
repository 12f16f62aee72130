package app.aeps.receipt;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import in.lorvitor.app.aeps.R;

/**
 * AEPS request form with one date, picked with a date picker (CalendarDateListener).
 */
public class RequestFormFragment extends BaseFragment {

    public Context context;
    public final Calendar calendar = Calendar.getInstance();
    public TextInputEditText dateInput;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aeps_request, container, false);
        dateInput = view.findViewById(R.id.etAepsRequestDate);
        updateDateLabel(dateInput);
        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(context, new CalendarDateListener(RequestFormFragment.this),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        return view;
    }

    /** Writes the calendar's date into the field as "dd MMM yyyy". */
    public void updateDateLabel(EditText field) {
        field.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.getTime()));
    }
}
