/*
 * Shows a ledger report for a date range chosen by the user. onCreate sets both date fields to
 * today, wires click listeners and text watchers to them, and shows a shimmer placeholder. After
 * 200 ms fetchReports builds a JSON request from the two fields and sends it with the stored
 * bearer token, and LedgerReportResponseListener handles the reply. When the device is offline or
 * the request throws, an error panel filled by showErrorState takes the shimmer's place.
 * validateDate checks a picked date from the shared calendar field against the other field before
 * writing it, using the strict ordering test in isValidDateRange.
 */
package in.lorvitor.app.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;
import app.network.NetworkUtils;
import app.transaction.AppUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.ui.listener.FromDateTextWatcher;
import app.ui.listener.ToDateTextWatcher;
import app.ui.listener.LedgerShimmerRunnable;
import app.ui.listener.LedgerReportResponseListener;
import app.ui.listener.LedgerReportCloseListener;
import app.ui.listener.LedgerReportDateButtonListener;
import app.ui.listener.LedgerDateClickListener;
import app.ui.adapter.LedgerReportAdapter;
import app.config.ApiConfig;
import app.model.LedgerEntry;
import app.response.PrefsManager;
import app.response.DialogUtils;
import app.network.ApiClient;
import app.ui.UiHelpers;

import in.lorvitor.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class LedgerReportScreen extends AppCompatActivity {
    public static final String TAG = LedgerReportScreen.class.getSimpleName();
    public Context context;
    public MaterialToolbar toolbar;
    public SimpleDateFormat dateFormat;
    public EditText toDateInput, fromDateInput;
    public ArrayList<LedgerEntry> reports = new ArrayList<>();
    public RecyclerView reportList;
    public LinearLayoutManager layoutManager;
    public LedgerReportAdapter reportAdapter;
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout errorLayout;
    public ImageView errorImage;
    public MaterialTextView errorTitle, errorSubTitle;
    /**
     * validateDate takes this calendar's value as the candidate date for whichever field is being
     * edited.
     */
    public final Calendar calendar = Calendar.getInstance();
    public DatePickerDialog.OnDateSetListener dateSetListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_report_screen);
        context = this;

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new LedgerReportCloseListener(this));

        toDateInput = findViewById(R.id.aeps_report_to_date);
        fromDateInput = findViewById(R.id.aeps_report_from_date);
        // Both fields start on today; the first fetchReports call sends these values without
        // passing them through isValidDateRange.
        UiHelpers.setTodayDate(toDateInput);
        UiHelpers.setTodayDate(fromDateInput);

        fromDateInput.setOnClickListener(new LedgerDateClickListener(this));
        toDateInput.setOnClickListener(new LedgerReportDateButtonListener(this));
        fromDateInput.addTextChangedListener(new FromDateTextWatcher(this));
        toDateInput.addTextChangedListener(new ToDateTextWatcher(this));

        errorLayout = findViewById(R.id.ll_error);
        errorLayout.setVisibility(View.GONE);
        errorImage = errorLayout.findViewById(R.id.imgError);
        errorTitle = errorLayout.findViewById(R.id.labelErrorTitle);
        errorSubTitle = errorLayout.findViewById(R.id.labelErrorSubTitle);

        shimmerLayout = findViewById(R.id.aeps_shimmer_transactions);
        shimmerLayout.setVisibility(View.GONE);

        reportList = findViewById(R.id.rv_aeps_report);
        reportList.setHasFixedSize(true);
        layoutManager = UiHelpers.createLinearLayoutManager(reportList, 20, LinearLayoutManager.VERTICAL, false);
        reportList.setLayoutManager(layoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        reportAdapter = new LedgerReportAdapter(context, reports);
        reportList.setAdapter(reportAdapter);

        // Shimmer Effect
        errorLayout.setVisibility(View.GONE);
        reportList.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        // The shimmer runnable fires at 400 ms while the request below is posted at 200 ms, so the
        // request starts first, though its reply may arrive before or after the runnable.
        UiHelpers.stopShimmer(shimmerLayout).postDelayed(new LedgerShimmerRunnable(this), 400L);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LedgerReportScreen.fetchReports(LedgerReportScreen.this);

            }
        }, 200);
    }

    /**
     * Static and taking the activity, so listeners and delayed runnables can start a refresh. The
     * text of each field is converted by AppUtils.formatDateSlashYmd before going into from_date
     * and to_date, next to report_type Ledger.
     */
    public static void fetchReports(final LedgerReportScreen activity) {
        try {
            String fromDate = AppUtils.formatDateSlashYmd(activity.fromDateInput.getText().toString().trim());
            String toDate = AppUtils.formatDateSlashYmd(activity.toDateInput.getText().toString().trim());
            Log.e(TAG, "getReports: " + fromDate + " - " + toDate);

            PrefsManager pm = new PrefsManager(activity.context);
            HashMap<String, String> mHeader = new HashMap<String, String>();
            mHeader.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            HashMap<String, String> mParam = new HashMap<>();


            // If building the JSON fails, the body stays empty and the request is still sent with
            // it.
            String mRequestBody = "";
            try {
                JSONObject mParams = new JSONObject();
                mParams.put("report_type", "Ledger");
                mParams.put("from_date", fromDate);
                mParams.put("to_date", toDate);
                mRequestBody = mParams.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, "mRequestBody: " + mRequestBody);


            String mURL = ApiConfig.reportUrl;
            Log.e(TAG, "mURL: " + mURL);
            // The error panel appears only while the shimmer is still running; if it has already
            // stopped, an offline attempt changes nothing on screen.
            if (NetworkUtils.isNetworkAvailable(activity.context))
                ApiClient.sendRequest(activity.context, mURL, 1, mRequestBody, mParam, mHeader, new LedgerReportResponseListener(activity));
            else if (activity.shimmerLayout.isShimmerStarted()) {
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.reportList.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.showErrorState(
                        activity.context.getResources().getDrawable(R.drawable.ic_no_internet),
                        activity.context.getResources().getString(R.string.no_internet),
                        activity.context.getResources().getString(R.string.Please_check_your_internet_settings));
            }
        } catch (Exception exception) {
            // An exception from reading the fields, formatting the dates or sending the request is
            // caught here. Under the same shimmer condition it is shown as a generic warning.
            exception.printStackTrace();
            if (activity.shimmerLayout.isShimmerStarted()) {
                activity.shimmerLayout.stopShimmer();
                activity.shimmerLayout.setVisibility(View.GONE);
                activity.reportList.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.showErrorState(
                        activity.context.getResources().getDrawable(R.drawable.ic_warning),
                        activity.context.getResources().getString(R.string.Error_Occurred),
                        activity.getResources().getString(R.string.something_wrong));
            }
        }
    }

    /**
     * Both strings must parse as day, short month name and year in US English. The result is true
     * only when the end is strictly later, so equal days give false, and a parse failure,
     * including null input, also gives false.
     */
    public static boolean isValidDateRange(final String startDate, final String endDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            return formatter.parse(endDate).after(formatter.parse(startDate));
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Only fills the error panel; callers must make it visible and hide the shimmer and list, as
     * fetchReports does.
     */
    public final void showErrorState(final Drawable image, final String title, final String subTitle) {
        Glide.with(context).load(image).into(errorImage);
        errorTitle.setText(title);
        errorSubTitle.setText(subTitle);
    }

    /**
     * Views are compared by identity, so only the two date fields have any effect. The pattern is
     * recreated on each call and stored in dateFormat, which the formatting helpers then use.
     */
    public final void validateDate(final EditText inputDate) {
        dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        // Editing the start: the calendar date is formatted and must fall strictly before the
        // current end text. Otherwise a toast is shown and the field keeps its old value.
        if (inputDate.equals(fromDateInput)) {
            String dateFormatted = UiHelpers.formatDate(calendar, this.dateFormat);
            String endDateString = toDateInput.getText().toString().trim();
            if (isValidDateRange(dateFormatted, endDateString)) {
                UiHelpers.setFormattedDate(calendar, dateFormat, inputDate);
            } else {
                UiHelpers.showToastFromResourceContext(context, R.string.Please_enter_valid_Date, context, Toast.LENGTH_SHORT);
            }
        } else if (inputDate.equals(toDateInput)) {
            // Editing the end: the start comes from the from field, and the calendar date is
            // converted by formatUsDateToDisplay before the comparison. A rejected pick again only
            // raises a toast.
            String startDateString = UiHelpers.getTrimmedText(fromDateInput);
            String endDateString = AppUtils.formatUsDateToDisplay(dateFormat.format(calendar.getTime()));
            if (isValidDateRange(startDateString, endDateString)) {
                UiHelpers.setFormattedDate(calendar, dateFormat, inputDate);
            } else {
                UiHelpers.showToastFromResourceContext(context, R.string.Please_enter_valid_Date, context, Toast.LENGTH_SHORT);
            }
        }
    }
}
