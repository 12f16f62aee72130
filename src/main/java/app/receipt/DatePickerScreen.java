package app.receipt;

import android.app.DatePickerDialog;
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
 * A date field: tapping it opens a picker and DateSetListener writes the day back ("dd MMM yyyy").
 */
public class DatePickerScreen extends Fragment {

    public final Calendar calendar = Calendar.getInstance();
    public EditText dateField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_field, container, false);
        dateField = view.findViewById(R.id.etDateField);
        updateDateLabel(dateField);
        dateField.setOnClickListener(v -> new DatePickerDialog(requireContext(), new DateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show());
        return view;
    }

    public void updateDateLabel(EditText field) {
        field.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.getTime()));
    }
}
