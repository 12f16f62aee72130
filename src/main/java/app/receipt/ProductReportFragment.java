package app.receipt;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Transaction report page of a product dashboard: search text, a from/to date range, a status
 * filter chip, and the list of the product's transactions (newest page first; loadMore asks for
 * the next page). Subclasses name the product and register their own search listener.
 */
public abstract class ProductReportFragment extends ListenerFragment {

    /** Context of the page on screen (read by the page's listeners). */
    public static Context context;
    /** False for a fresh search, true when the next page is being added. */
    public static Boolean loadMore = Boolean.FALSE;

    public ShimmerFrameLayout loadingLayout;
    public View contentLayout;
    public EditText searchField, fromDateField, toDateField;
    public ChipGroup filterChipGroup;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public final ArrayList<JSONObject> rows = new ArrayList<>();
    public final RowAdapter adapter = new RowAdapter();
    public int page = 1;
    public final Calendar calendar = Calendar.getInstance();
    public final SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

    /** The product name the report endpoint is asked for. */
    public abstract String reportService();

    /** Registers the page's own listeners on the views (called after the views are found). */
    public abstract void registerListeners(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ProductReportFragment.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = view.findViewById(R.id.shimmerProductReport);
        contentLayout = view.findViewById(R.id.llProductReportContent);
        searchField = view.findViewById(R.id.etProductReportSearch);
        fromDateField = view.findViewById(R.id.etProductReportFromDate);
        toDateField = view.findViewById(R.id.etProductReportToDate);
        filterChipGroup = view.findViewById(R.id.cgProductReportStatus);
        recyclerView = view.findViewById(R.id.rvProductReport);
        emptyText = view.findViewById(R.id.tvProductReportEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        String today = displayFormat.format(calendar.getTime());
        fromDateField.setText(today);
        toDateField.setText(today);
        fromDateField.setOnClickListener(v -> pickDate(fromDateField));
        toDateField.setOnClickListener(v -> pickDate(toDateField));
        filterChipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            loadMore = Boolean.FALSE;
            search(loadMore, searchField.getText().toString().trim(),
                    AppUtils.formatDateSlashYmd(fromDateField.getText().toString().trim()),
                    AppUtils.formatDateSlashYmd(toDateField.getText().toString().trim()),
                    chipValue(checkedId));
        });
        registerListeners(view);
        loadMore = Boolean.FALSE;
        search(loadMore, "", AppUtils.formatDateSlashYmd(today), AppUtils.formatDateSlashYmd(today), "");
    }

    private void pickDate(EditText field) {
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            calendar.set(year, month, day);
            field.setText(displayFormat.format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Status text of the checked chip; "" (all statuses) when none is checked. */
    public String chipValue(int chipId) {
        if (filterChipGroup == null || chipId == View.NO_ID) {
            return "";
        }
        View chip = filterChipGroup.findViewById(chipId);
        return chip instanceof Chip ? ((Chip) chip).getText().toString() : "";
    }

    /**
     * Asks for the product's transactions matching query, the yyyy/MM/dd date range and status.
     * With more false the list is replaced, otherwise the next page is added.
     */
    public void search(Boolean more, String query, String fromDate, String toDate, String status) {
        if (getContext() == null) {
            return;
        }
        page = Boolean.TRUE.equals(more) ? page + 1 : 1;
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showList(getString(R.string.no_internet));
            return;
        }
        new PrefsManager(getContext());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        String url = ApiConfig.TRANSACTION_URL + reportService()
                + "?search=" + android.net.Uri.encode(query == null ? "" : query)
                + "&from_date=" + android.net.Uri.encode(fromDate) + "&to_date=" + android.net.Uri.encode(toDate)
                + "&status=" + android.net.Uri.encode(status == null ? "" : status) + "&page=" + page;
        ApiClient.sendRequest(getContext(), url, 0, "", new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (!isAdded()) return;
                if (!Boolean.TRUE.equals(more)) {
                    rows.clear();
                }
                String message = null;
                if (ResponseParser.isSuccessResponse(response)) {
                    try {
                        JSONArray list = new JSONObject(response).getJSONObject("service_response_data")
                                .optJSONArray("action_data");
                        for (int i = 0; list != null && i < list.length(); i++) {
                            rows.add(list.getJSONObject(i));
                        }
                    } catch (Exception e) {
                        message = getString(R.string.something_wrong);
                    }
                } else {
                    message = ResponseParser.parseErrorMessage(response);
                }
                showList(message);
            }

            @Override
            public void onError(String error) {
                if (!isAdded()) return;
                showList(error);
            }
        });
    }

    private void showList(String message) {
        if (loadingLayout != null && loadingLayout.isShimmerStarted()) {
            loadingLayout.stopShimmer();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        if (emptyText != null) {
            emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            emptyText.setText(message != null ? message : getString(R.string.No_records_found));
        }
    }

    /** One row per transaction: id, date, amount and status. */
    public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(16, 12, 16, 12);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 4; i++) {
                row.addView(new TextView(parent.getContext()));
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JSONObject item = rows.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(item.optString("transaction_id"));
            ((TextView) row.getChildAt(1)).setText(item.optString("txn_date"));
            ((TextView) row.getChildAt(2)).setText("\u20b9 " + item.optString("amount"));
            ((TextView) row.getChildAt(3)).setText(item.optString("status_name"));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
