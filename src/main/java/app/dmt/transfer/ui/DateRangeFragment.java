package app.dmt.transfer.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.dmt.R;
import in.lorvitor.app.dmt.activity.DMTDashboard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** DMT report: the from and to dates, each picked in a DatePickerDialog; Search lists them (DateFragment). */
public class DateRangeFragment extends Fragment {
    public Context context;
    public Calendar calendar = Calendar.getInstance();
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public TextView fromDateView;
    public TextView toDateView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dmt_date_range, container, false);
        fromDateView = root.findViewById(R.id.tvFromDate);
        toDateView = root.findViewById(R.id.tvToDate);
        updateDateLabel(fromDateView);
        updateDateLabel(toDateView);
        fromDateView.setOnClickListener(new StartDatePickClickListener(this));
        toDateView.setOnClickListener(new EndDatePickClickListener(this));
        root.findViewById(R.id.btnDmtReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFragment report = new DateFragment();
                Bundle bundle = new Bundle();
                bundle.putString("FromDate", fromDateView.getText().toString());
                bundle.putString("ToDate", toDateView.getText().toString());
                report.setArguments(bundle);
                ((DMTDashboard) getActivity()).showFragment(report);
            }
        });
        return root;
    }

    /** Writes calendar's date (yyyy-MM-dd) into view. */
    public void updateDateLabel(TextView view) {
        view.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
    }
}
