package in.lorvitor.app.activity;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.config.ApiConfig;
import app.model.KhataTransaction;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.ui.adapter.KhataLedgerAdapter;
import app.ui.listener.KhataLedgerCancelListener;
import app.ui.listener.KhataLedgerDatePickClick;
import app.ui.listener.KhataLedgerLoadCallback;
import app.ui.listener.KhataLedgerSearchWatcher;
import in.lorvitor.app.R;

/**
 * Entries of one khata account between two dates (extra "khataAccountId"). Picking either date
 * reloads the list (KhataLedgerSearchWatcher, KhataLedgerLoadCallback).
 */
public class KhataLedgerActivity extends AppCompatActivity {

    public static final String TAG = KhataLedgerActivity.class.getSimpleName();

    public final Calendar calendar = Calendar.getInstance();
    public DatePickerDialog.OnDateSetListener dateSetListener;
    /** The date field the open date picker writes to. */
    public EditText dateInput;
    public TextInputEditText fromDateField, toDateField;
    public String fromDate = "", toDate = "";
    /** The account whose entries are listed. */
    public String filterValue = "";
    public MaterialToolbar toolbar;
    public ShimmerFrameLayout loader;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public View summaryView;
    public ImageView emptyImage;
    public TextView emptyTitle, emptyMessage;
    public ArrayList<KhataTransaction> entries = new ArrayList<>();
    public KhataLedgerAdapter ledgerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khata_ledger);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("khataAccountId")) {
            filterValue = extras.getString("khataAccountId");
        }

        toolbar = findViewById(R.id.toolbarKhataLedger);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new KhataLedgerCancelListener(this));
        fromDateField = findViewById(R.id.etKhataLedgerFromDate);
        toDateField = findViewById(R.id.etKhataLedgerToDate);
        loader = findViewById(R.id.shimmerKhataLedger);
        recyclerView = findViewById(R.id.rvKhataLedger);
        emptyLayout = findViewById(R.id.llKhataLedgerEmpty);
        summaryView = findViewById(R.id.llKhataLedgerSummary);
        emptyImage = findViewById(R.id.imgKhataLedgerEmpty);
        emptyTitle = findViewById(R.id.tvKhataLedgerEmptyTitle);
        emptyMessage = findViewById(R.id.tvKhataLedgerEmptyMessage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        updateDateField(fromDateField);
        updateDateField(toDateField);
        fromDateField.setOnClickListener(new DateFieldClick(fromDateField));
        toDateField.setOnClickListener(new DateFieldClick(toDateField));
        KhataLedgerSearchWatcher watcher = new KhataLedgerSearchWatcher(this);
        fromDateField.addTextChangedListener(watcher);
        toDateField.addTextChangedListener(watcher);
        // First load, for today.
        toDateField.setText(toDateField.getText());
    }

    /** Opens the date picker for one of the two date fields. */
    public class DateFieldClick implements View.OnClickListener {
        public final EditText field;
        public final KhataLedgerDatePickClick picker = new KhataLedgerDatePickClick(KhataLedgerActivity.this);

        public DateFieldClick(EditText field) {
            this.field = field;
        }

        @Override
        public void onClick(View v) {
            dateInput = field;
            picker.onClick(v);
        }
    }

    /** Writes the calendar's date into the field as "dd MMM yyyy". */
    public void updateDateField(EditText field) {
        field.setText(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.getTime()));
    }

    /** Shows the empty panel with an image, a title and a message. */
    public void showMessage(Drawable image, String title, String message) {
        emptyImage.setImageDrawable(image);
        emptyTitle.setText(title);
        emptyMessage.setText(message);
    }

    /** Asks for the account's entries between the two dates ("yyyy/MM/dd"). */
    public static void applyFilter(KhataLedgerActivity activity, String khataAccountId, String fromDate, String toDate) {
        new PrefsManager(activity);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        String body;
        try {
            body = new JSONObject().put("khata_account_id", khataAccountId).put("from_date", fromDate).put("to_date", toDate).toString();
        } catch (Exception e) {
            body = "{}";
        }
        ApiClient.post(activity, ApiConfig.khataLedgerUrl, 1, body, new HashMap<String, String>(), headers, new KhataLedgerLoadCallback(activity));
    }
}
