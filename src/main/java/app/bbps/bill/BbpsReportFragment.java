package app.bbps.bill;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ReportAdapter;
import app.model.ReportItem;
import app.network.ApiClient;
import app.network.AuthTokenManager;
import app.network.ErrorMessageParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.bbps.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/** BBPS report tab: the bill payments between a from and a to date (yyyy-MM-dd); picking a date reloads the list. */
public class BbpsReportFragment extends Fragment {
    public Context context;
    public EditText fromDateInput, toDateInput;
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView reportList;
    public ArrayList<ReportItem> reportItems = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bbps_report, container, false);
        fromDateInput = root.findViewById(R.id.edtReportFromDate);
        toDateInput = root.findViewById(R.id.edtReportToDate);
        progressBar = root.findViewById(R.id.pbReport);
        emptyText = root.findViewById(R.id.tvReportEmpty);
        reportList = root.findViewById(R.id.rvReport);
        reportList.setLayoutManager(new LinearLayoutManager(context));
        reportList.setAdapter(new ReportAdapter(context, reportItems));
        Calendar today = Calendar.getInstance();
        setDate(fromDateInput, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        setDate(toDateInput, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        fromDateInput.setOnClickListener(v -> pickDate(fromDateInput));
        toDateInput.setOnClickListener(v -> pickDate(toDateInput));
        loadReport();
        return root;
    }

    public void pickDate(EditText field) {
        String[] ymd = field.getText().toString().split("-");
        new DatePickerDialog(context, (picker, year, month, day) -> {
            setDate(field, year, month, day);
            loadReport();
        }, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])).show();
    }

    private static void setDate(EditText field, int year, int month, int day) {
        field.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
    }

    public void loadReport() {
        String body;
        try {
            body = new JSONObject().put("from_date", fromDateInput.getText().toString()).put("to_date", toDateInput.getText().toString()).toString();
        } catch (Exception e) {
            body = "{}";
        }
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.sendRequest(context, "https://payments.example/api/bbps/report", 1, body, new HashMap<String, String>(),
                AuthTokenManager.authHeaders(context), new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (!ErrorMessageParser.isValidResponse(response)) {
                            onError(ErrorMessageParser.parse(response));
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        reportItems.clear();
                        reportItems.addAll(ErrorMessageParser.parseReport(response));
                        reportList.getAdapter().notifyDataSetChanged();
                        emptyText.setVisibility(reportItems.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        if (!isAdded()) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        AppUtils.showStatusDialog(context, getString(R.string.Error), error, 0);
                    }
                });
    }
}
