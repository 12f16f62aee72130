package app.dmt.transfer.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.payment.aeps.model.ComplaintReport;
import app.transaction.ItemClickSupport;
import app.ui.adapter2.DmtReportAdapter;

import in.lorvitor.app.dmt.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** DMT report of one day: the date field and the rows of that day. */
public class DateFragment extends Fragment {
    public static Context context;
    public Calendar calendar = Calendar.getInstance();
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public TextView dateField;
    public RecyclerView recyclerView;
    public ArrayList<ComplaintReport> items = new ArrayList<>();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dmt_date, container, false);
        dateField = root.findViewById(R.id.tvReportDate);
        recyclerView = root.findViewById(R.id.rvReport);
        updateDateField(dateField);
        dateField.setOnClickListener(new DatePickClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new DmtReportAdapter(context, items));
        ItemClickSupport.attach(recyclerView).listener = new ItemClickHandler(this);
        return root;
    }

    /** Writes calendar's date (yyyy-MM-dd) into view. */
    public void updateDateField(TextView view) {
        view.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
    }
}
