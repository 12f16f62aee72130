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

/** Payment-acceptance report of one day: the date is picked in a DatePickerDialog. */
public class DateRangeFragment extends BaseFragment {
    public static Context context;
    public Calendar calendar = Calendar.getInstance();
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public TextView dateView;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pa_date, container, false);
        dateView = root.findViewById(R.id.tvPaDate);
        showDate(dateView);
        dateView.setOnClickListener(new DateRangeClickListener(this));
        return root;
    }

    /** Writes calendar's date (yyyy-MM-dd) into view. */
    public void showDate(TextView view) {
        view.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
    }
}
