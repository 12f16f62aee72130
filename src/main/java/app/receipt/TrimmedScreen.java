package app.receipt;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.transaction.AppUtils;

/**
 * History page of the e-PAN dashboard (see ProductReportFragment): the search key runs
 * TrimmedTextRunnable, which submits the trimmed search text.
 */
public class TrimmedScreen extends ProductReportFragment {

    public static final String TAG = TrimmedScreen.class.getSimpleName();
    public EditText inputField;

    @Override
    public String reportService() {
        return "EPan";
    }

    @Override
    public void registerListeners(View view) {
        inputField = searchField;
        inputField.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                new Handler(Looper.getMainLooper()).post(new TrimmedTextRunnable(this));
                return true;
            }
            return false;
        });
    }

    /** Searches the report for text within the chosen dates and status. */
    public static void submitText(TrimmedScreen owner, String text) {
        loadMore = Boolean.FALSE;
        owner.search(loadMore, text,
                AppUtils.formatDateSlashYmd(owner.fromDateField.getText().toString().trim()),
                AppUtils.formatDateSlashYmd(owner.toDateField.getText().toString().trim()),
                owner.chipValue(owner.filterChipGroup.getCheckedChipId()));
    }
}
