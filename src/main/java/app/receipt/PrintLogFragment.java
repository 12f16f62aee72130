package app.receipt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.chip.ChipGroup;

/**
 * Report of printed receipts (see ProductReportFragment); the clear icon of the search box
 * (ClearTextTouchListener) empties it and lists again.
 */
public class PrintLogFragment extends ProductReportFragment {

    public static Context appContext;
    public static Activity hostActivity;
    public EditText searchEditText, fromDateView, toDateView;
    public ChipGroup chipGroup;

    @Override
    public String reportService() {
        return "Print";
    }

    @Override
    public void registerListeners(View view) {
        appContext = requireContext().getApplicationContext();
        hostActivity = requireActivity();
        searchEditText = searchField;
        fromDateView = fromDateField;
        toDateView = toDateField;
        chipGroup = filterChipGroup;
        searchEditText.setOnTouchListener(new ClearTextTouchListener(this, view));
    }

    /** Lists the print log for query, the yyyy/MM/dd date range and status. */
    public void fetchLogs(Context context, String query, String fromDate, String toDate, String status) {
        loadMore = Boolean.FALSE;
        search(loadMore, query, fromDate, toDate, status);
    }

    public String getChipFilter(int chipId) {
        return chipValue(chipId);
    }
}
