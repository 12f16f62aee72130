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
import app.config.ApiConfig;
import app.transaction.ApiClient;
import app.transaction.AppUtils;
import app.transaction.ItemClickSupport;
import app.transaction.ResponseListener;
import app.transaction.ResponseParser;
import app.ui.adapter2.DmtReportAdapter;

import in.lorvitor.app.dmt.R;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * DMT report rows from the from date (the field, picked again in a DatePickerDialog) to the to date
 * that DateRangeFragment passed.
 */
public class DateFragment extends Fragment {
    public static Context context;
    public Calendar calendar = Calendar.getInstance();
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public TextView dateField;
    public RecyclerView recyclerView;
    public ArrayList<ComplaintReport> items = new ArrayList<>();
    public DmtReportAdapter adapter;
    public String toDate;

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
        dateField.setOnClickListener(new DatePickClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DmtReportAdapter(context, items);
        recyclerView.setAdapter(adapter);
        ItemClickSupport.attach(recyclerView).listener = new ItemClickHandler(this);
        toDate = getArguments().getString("ToDate");
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(getArguments().getString("FromDate")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateDateField(dateField);
        return root;
    }

    /** Writes calendar's date (yyyy-MM-dd) into view and lists the transfers from it to toDate. */
    public void updateDateField(TextView view) {
        final String fromDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        view.setText(fromDate);
        try {
            String body = new JSONObject().put("from_date", fromDate).put("to_date", toDate).toString();
            ApiClient.sendWithToken(context, ApiConfig.DMT_REPORT_URL, 1, body, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    items.clear();
                    if (ResponseParser.isSuccess(response)) {
                        items.addAll(ResponseParser.parseTransactions(response));
                    } else {
                        AppUtils.showStatusDialog(context, context.getString(R.string.Error), ResponseParser.getErrorMessage(response), 0);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String error) {
                    AppUtils.showStatusDialog(context, context.getString(R.string.Error), error, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
