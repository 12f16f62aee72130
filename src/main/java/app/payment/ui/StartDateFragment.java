package app.payment.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.lorvitor.app.paymentacceptance.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Payment-acceptance report between two dates, each picked in a DatePickerDialog. */
public class StartDateFragment extends BaseFragment {
    public Context context;
    public Calendar calendar = Calendar.getInstance();
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public TextView startDateView;
    public TextView endDateView;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pa_date_range, container, false);
        startDateView = root.findViewById(R.id.tvPaStartDate);
        endDateView = root.findViewById(R.id.tvPaEndDate);
        showDate(startDateView);
        showDate(endDateView);
        startDateView.setOnClickListener(new StartDateClickListener(this));
        endDateView.setOnClickListener(new EndDateClickListener(this));
        return root;
    }

    /** Writes calendar's date (yyyy-MM-dd) into view. */
    public void showDate(TextView view) {
        view.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
    }
}
