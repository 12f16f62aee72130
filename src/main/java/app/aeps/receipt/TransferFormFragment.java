package app.aeps.receipt;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.adapter2.ReportAdapter;
import app.aeps.util.ActivityNavigator;
import app.aeps.util.ResponseUtils;
import app.config.ApiConfig;
import app.model.ReportItem;
import app.network.ApiClient;
import app.response.ResultCallback;
import app.transaction.AppUtils;
import in.lorvitor.app.aeps.R;

/**
 * AEPS transaction report: a from and a to date (date pickers) and a status filter (chips);
 * changing either date reloads the list.
 */
public class TransferFormFragment extends BaseFragment {

    public static final String TAG = TransferFormFragment.class.getSimpleName();

    public Context context;
    public final Calendar calendar = Calendar.getInstance();
    public DatePickerDialog.OnDateSetListener dateListener;
    public TextInputEditText fromDateInput, toDateInput;
    public ChipGroup chipGroup;
    public RecyclerView reportList;
    public ProgressBar progressBar;
    public ArrayList<ReportItem> reportItems = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aeps_report, container, false);
        fromDateInput = view.findViewById(R.id.etAepsReportFromDate);
        toDateInput = view.findViewById(R.id.etAepsReportToDate);
        chipGroup = view.findViewById(R.id.chipGroupAepsReport);
        reportList = view.findViewById(R.id.rvAepsReport);
        progressBar = view.findViewById(R.id.pbAepsReport);
        reportList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        updateDateLabel(fromDateInput);
        updateDateLabel(toDateInput);
        fromDateInput.setOnClickListener(new FromDateClickListener(this));
        toDateInput.setOnClickListener(new ToDateClickListener(this));
        fromDateInput.addTextChangedListener(new FieldTextWatcher(this));
        toDateInput.addTextChangedListener(new AmountTextWatcher(this));
        return view;
    }

    /** Writes the calendar's date into the field as "dd MMM yyyy". */
    public void updateDateLabel(EditText field) {
        field.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.getTime()));
    }

    /** The status the checked chip filters on; "all" when none is checked. */
    public String getSelectedFilter(int checkedChipId) {
        if (checkedChipId == R.id.chipAepsReportSuccess) {
            return "success";
        } else if (checkedChipId == R.id.chipAepsReportPending) {
            return "pending";
        } else if (checkedChipId == R.id.chipAepsReportFailed) {
            return "failed";
        }
        return "all";
    }

    /**
     * Asks for the AEPS transactions with this status between the two dates and lists them. The
     * dates may come as "dd MMM yyyy" or already as "yyyy/MM/dd".
     */
    public void loadReport(String status, String fromDate, String toDate) {
        ActivityNavigator session = new ActivityNavigator(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + session.getToken());
        headers.put("x-data-enc-cred", session.getRandom());
        String body;
        try {
            body = new JSONObject()
                    .put("service", "aeps")
                    .put("status", status)
                    .put("from_date", AppUtils.formatDateSlashYmd(fromDate))
                    .put("to_date", AppUtils.formatDateSlashYmd(toDate))
                    .toString();
        } catch (Exception e) {
            body = "{}";
        }
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.request(context, ApiConfig.AEPS_REPORT_URL, 1, body, new HashMap<String, String>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                progressBar.setVisibility(View.GONE);
                reportItems.clear();
                try {
                    if (ResponseUtils.isSuccess(response)) {
                        JSONArray rows = new JSONObject(ResponseUtils.getData(response)).getJSONArray("action_data");
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            ReportItem item = new ReportItem();
                            item.transactionId = row.optString("transaction_id", null);
                            item.time = row.optString("date_time", null);
                            item.status = row.optString("status", null);
                            item.aadhaar = row.optString("aadhaar", null);
                            item.billerCategory = row.optString("category", null);
                            item.billerName = row.optString("bank_name", null);
                            item.amount = row.optDouble("amount", 0);
                            item.commission = row.optDouble("commission", 0);
                            reportItems.add(item);
                        }
                    } else {
                        AppUtils.showStatusDialog(context, context.getString(R.string.Error), ResponseUtils.getErrorMessage(response), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reportList.setAdapter(new ReportAdapter(context, reportItems));
            }

            @Override
            public void onError(String error) {
                progressBar.setVisibility(View.GONE);
                AppUtils.showStatusDialog(context, context.getString(R.string.Error), error, 0);
            }
        });
    }
}
