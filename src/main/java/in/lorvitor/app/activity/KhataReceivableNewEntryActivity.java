/*
 * Screen for adding a new receivable khata entry, with the transaction type preset to Sale.
 * onCreate takes the account details from the launch extras, shows them with null or "null" values
 * blanked, and presets both date fields to today. It attaches listener objects holding this
 * activity to the back arrow, the date fields, the radio group and the save button. setDateIfValid
 * accepts a calendar date only if it keeps the due date after the transaction date.
 * postTransaction sends the entry and routes the reply to KhataReceivableCallback.
 */
package in.lorvitor.app.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import app.network.NetworkUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui.UiHelpers;
import app.ui.listener.KhataReceivableSubmitClickListener;
import app.ui.listener.KhataReceivableCallback;
import app.ui.listener.ReceivableBackListener;
import app.ui.listener.ReceivableDateListener;
import app.ui.listener.PayableStatusDialogListener;
import app.ui.listener.ReceivableTypeChangeListener;
import app.config.ApiConfig;
import app.response.PrefsManager;
import app.transaction.AppUtils;
import app.network.ApiClient;

import in.lorvitor.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * All views and form strings are public, so the listeners created in onCreate, which each hold the
 * activity, can read and write them directly.
 */
public class KhataReceivableNewEntryActivity extends AppCompatActivity {
    public static final String TAG = KhataReceivableNewEntryActivity.class.getSimpleName();

    public RadioGroup paymentModeGroup;

    public MaterialTextView nameText, mobileText, mailText, totalDueText;

    /**
     * Default to empty strings; only extras whose key exists replace them, so a missing key never
     * leaves null behind.
     */
    public String khataAccountId="",customerName = "",mobile ="",mail="",totalDue="";

    public MaterialButton saveButton;

    /**
     * Created with the current time when the activity object is built; each one is also handed to
     * its date field's ReceivableDateListener, and setDateIfValid reads it as the candidate date.
     */
    public final Calendar dueCalendar = Calendar.getInstance();
    public final Calendar txnCalendar = Calendar.getInstance();

    public TextInputLayout serviceLayout, modeLayout,dueDateLayout,transactionIdLayout;
    public TextInputEditText amountInput,serviceInput,modeInput, transactionIdInput,remarkInput;

    public MaterialToolbar toolbar;
    public ContentLoadingProgressBar progressBar;

    /**
     * transactionType begins as Sale; nothing in this class reassigns it or the value strings
     * below.
     */
    public String pendingAmount ="", transactionType="Sale";
    public String serviceName ="",modeName ="",txnId="",txnRemark ="",amountValue="",txnDate="",dueDate="";


    /**
     * Stays null until setDateIfValid first runs, and each call installs a new MM/dd/yyyy
     * formatter.
     */
    public SimpleDateFormat dateFormat;
    public TextInputEditText txnDateInput,dueDateInput;
    public DatePickerDialog.OnDateSetListener dateSetListener;

    public KhataReceivableNewEntryActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivable_khata_new_entry);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Hide soft keyboard
        if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null){
            System.out.println("getCurrentFocus() in frag");
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Overrides the earlier mode so the keyboard stays hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Null when the launching intent carried no extras, in which case every launch field stays
        // empty.
        Bundle intent = getIntent().getExtras();

        if (intent != null) {
            if (intent.containsKey("khataAccountId")) {
                khataAccountId = intent.getString("khataAccountId");
            }
            if (intent.containsKey("name")) {
                customerName = intent.getString("name");
            }
            if (intent.containsKey("mobile")) {
                mobile = intent.getString("mobile");
            }
            if (intent.containsKey("mail")) {
                mail = intent.getString("mail");
            }
            if (intent.containsKey("total_due")) {
                totalDue = intent.getString("total_due");
            }
        }

        toolbar = findViewById(R.id.toolbarKhataReceivableNewEntry);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ReceivableBackListener(KhataReceivableNewEntryActivity.this));
        progressBar = findViewById(R.id.pbProgressKhataReceivableNewEntry);

        serviceLayout = findViewById(R.id.tilKhataReceivableNewEntryService);
        modeLayout = findViewById(R.id.tilKhataReceivableNewEntryMode);
        dueDateLayout = findViewById(R.id.tilKhataReceivableNewEntryDueDate);
        transactionIdLayout = findViewById(R.id.tilKhataReceivableNewEntryTransactionId);

        saveButton = findViewById(R.id.btKhataReceivableNewEntrySave);

        amountInput = findViewById(R.id.etKhataReceivableNewEntryAmount);
        serviceInput = findViewById(R.id.etKhataReceivableNewEntryService);
        modeInput = findViewById(R.id.etKhataReceivableNewEntryMode);
        transactionIdInput = findViewById(R.id.etKhataReceivableNewEntryTransactionId);
        remarkInput = findViewById(R.id.etKhataReceivableNewEntryRemark);

        nameText = findViewById(R.id.tvKhataReceivableNewEntryName);
        mobileText = findViewById(R.id.tvKhataReceivableNewEntryMobile);
        mailText = findViewById(R.id.tvKhataReceivableNewEntryMail);
        totalDueText = findViewById(R.id.tvKhataReceivableNewEntryTotalDue);

        paymentModeGroup = findViewById(R.id.radioGroupKhataReceivableNewEntry);

        new ArrayList<>();
        txnDateInput = findViewById(R.id.etKhataReceivableNewEntryTxnDate);
        dueDateInput = findViewById(R.id.etKhataReceivableNewEntryDueDate);
        // Set default current date to TextInputEditText
        txnDateInput.setText(AppUtils.formatUsDateToDisplay(AppUtils.getTodayUsDate()));
        dueDateInput.setText(AppUtils.formatUsDateToDisplay(AppUtils.getTodayUsDate()));

        // One listener class serves both dates, each instance paired with its own calendar and
        // field, so a picked date lands in the matching calendar.
        dueDateInput.setOnClickListener(new ReceivableDateListener(this, dueCalendar, dueDateInput));
        txnDateInput.setOnClickListener(new ReceivableDateListener(this, txnCalendar, txnDateInput));


        // A null extra, an empty one or the text null in any case all leave the label empty,
        // because TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(customerName) && !customerName.equalsIgnoreCase("null")) {
            nameText.setText(customerName);
        } else {
            nameText.setText("");
        }
        if (!TextUtils.isEmpty(mobile) && !mobile.equalsIgnoreCase("null")) {
            mobileText.setText(mobile);
        } else {
            mobileText.setText("");
        }
        if (!TextUtils.isEmpty(mail) && !mail.equalsIgnoreCase("null")) {
            mailText.setText(mail);
        } else {
            mailText.setText("");
        }
        if (!TextUtils.isEmpty(totalDue) && !totalDue.equalsIgnoreCase("null")) {
            totalDueText.setText(totalDue);
        } else {
            totalDueText.setText("");
        }

        // Select Payment Type
        paymentModeGroup.setOnCheckedChangeListener(new ReceivableTypeChangeListener(this));


        saveButton.setOnClickListener(new KhataReceivableSubmitClickListener(KhataReceivableNewEntryActivity.this));
    }
    /**
     * Writes dueCalendar or txnCalendar into the matching field only after checking it against the
     * other date field's text. On failure a toast asks for a valid date and the field keeps its
     * earlier text. Views other than the two date fields are ignored.
     */
    public final void setDateIfValid(EditText editText) {
        // Shared field reset on every call; both branches format their calendar with this pattern.
        dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        // Identity comparison, since View keeps Object's equals, so the branch depends on which
        // field instance was passed.
        if (editText.equals(dueDateInput)) {
            // Passes when dueCalendar's day is strictly later than the transaction date text. The
            // same day fails.
            if (isDateAfter(txnDateInput.getText().toString().trim(), UiHelpers.formatDate(dueCalendar, dateFormat))) {
                // Reached only on a passing check; a failed check does not roll the calendar back.
                UiHelpers.setFormattedDate(dueCalendar, dateFormat, editText);
            } else {
                Toast.makeText(this, getResources().getString(R.string.Please_enter_valid_Date), Toast.LENGTH_SHORT).show();
            }
        } else if (editText.equals(txnDateInput)) {
            // Passes when the due date text is strictly later than the transaction date from
            // txnCalendar.
            if (isDateAfter(AppUtils.formatUsDateToDisplay(dateFormat.format(txnCalendar.getTime())), UiHelpers.getTrimmedTextInput(dueDateInput))) {
                // The transaction candidate was formatted as MM/dd/yyyy and converted with
                // AppUtils.formatUsDateToDisplay, matching how onCreate filled the field, before
                // it was compared with the due date text.
                UiHelpers.setFormattedDate(txnCalendar, dateFormat, editText);
            } else {
                Toast.makeText(this, getResources().getString(R.string.Please_enter_valid_Date), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Parses endDateString into startDate and startDateString into endDate with dd MMM yyyy in the
     * US locale, so it returns true only when the second argument falls strictly after the first.
     * Equal days return false, and a second day one later returns true. Any exception, such as
     * null or text that the pattern cannot parse, is swallowed and gives false.
     */
    public static boolean isDateAfter(String startDateString, String endDateString) {
        boolean isAfter = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            Date startDate = dateFormat.parse(endDateString);
            Date endDate = dateFormat.parse(startDateString);

            if (startDate.after(endDate)) {
                isAfter = true;
            }
        } catch (Exception e) {
        }
        return isAfter;
    }

    /**
     * Shows a dialog whose icon follows type: 0 sad, 1 happy, 2 warning, and 3 removes the icon
     * frame, while other values leave the layout default. Casting context to Activity throws if
     * another Context is passed; the dialog is shown only while that activity is not finishing.
     */
    public static void showStatusDialog(Context context, String title, String message, int type) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.transaction_status_dialog, null);
        TextView tvDialogTitle = dialogLayout.findViewById(R.id.tvDialogTitle);
        TextView tvDialogDesc = dialogLayout.findViewById(R.id.tvDialogDesc);
        ImageView imgStatusIcon = dialogLayout.findViewById(R.id.imgStatusIcon);
        FrameLayout flStatus = dialogLayout.findViewById(R.id.flStatus);
        Button btnHome = dialogLayout.findViewById(R.id.btnHome);

        //ok
        UiHelpers.setButtonTextFromResource(context, R.string.Okay, btnHome);

        switch (type) {
            case 0:
                // fail
                imgStatusIcon.setImageResource(R.drawable.ic_sad_face);
                break;

            case 1:
                // success
                imgStatusIcon.setImageResource(R.drawable.ic_happy_face);
                break;

            case 2:
                // Pending
                imgStatusIcon.setImageResource(R.drawable.ic_warning_face);
                break;

            case 3:
                //keep blank
                flStatus.setVisibility(View.GONE);
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        // Cannot be closed with back or an outside tap; PayableStatusDialogListener gets the
        // dialog and handles the Okay button.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        UiHelpers.setWindowBackgroundColor(0, dialog.getWindow());

        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }

        // Title and message are filled in after show on the inflated views, which the displayed
        // dialog shares.
        tvDialogTitle.setText(title);
        tvDialogDesc.setText(message);

        btnHome.setOnClickListener(new PayableStatusDialogListener(dialog, context));
    }


    /**
     * Static helper that receives the activity, shows its progress bar, adds a bearer token
     * header, builds the body from the form values and posts it to ApiConfig.transactionUrl.
     * Replies go to KhataReceivableCallback. A missing connection or any exception raised here
     * hides the bar and shows a failure dialog.
     */
    public static void postTransaction(KhataReceivableNewEntryActivity instance, String mName, String mAmount, String mLocation, String mTransactionId,
                                       String mRemark,String mServiceType,String mModeType,String mTxnDate,String mDueDate) {
        try {
            instance.progressBar.setVisibility(View.VISIBLE);
            // The activity is passed to this constructor before PrefsManager.getUserToken is read
            // statically; the new object is not kept.
            new PrefsManager(instance);
            HashMap<String, String> mHeaders = new HashMap<>();
            mHeaders.put("Authorization", "Bearer " + PrefsManager.getUserToken());

            HashMap<String, String> mParams = new HashMap<>();

            String mRequestBody = NetworkUtils.buildRequestBody(mName, mAmount, mLocation, mTransactionId, mRemark, mServiceType,mModeType,mTxnDate,mDueDate);
            // Error-level log of the complete body, which holds the entered values.
            Log.e(TAG, "mRequestBody: " + mRequestBody);

            String mURL = ApiConfig.transactionUrl;
            Log.e(TAG, "mURL: " + mURL);

            // Is internet available or not
            if (NetworkUtils.isNetworkAvailable(instance)) {
                // The progress bar stays visible after this hand-off; this method does not hide it
                // on the network path.
                ApiClient.post(instance, mURL, 1, mRequestBody, mParams, mHeaders, new KhataReceivableCallback(instance));
            } else {
                // No network
                instance.progressBar.setVisibility(View.GONE);
                // No Network and alert dialog
                AppUtils.showStatusDialog(instance,instance.getResources().getString(R.string.Network_Error),instance.getResources().getString(R.string.Please_check_your_internet_settings),0);
            }
        } catch (Exception e) {
            // Covers exceptions from the token, body building or post call, hiding the bar so it
            // does not keep spinning.
            e.printStackTrace();
            instance.progressBar.setVisibility(View.GONE);
            // Common Error Msg and alert dialog
            AppUtils.showStatusDialog(instance,instance.getResources().getString(R.string.Error),instance.getResources().getString(R.string.something_wrong),0);
        }
    }

}
