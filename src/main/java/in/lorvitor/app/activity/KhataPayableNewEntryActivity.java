/*
 * Screen for adding a new payable khata entry for one account. onCreate reads the account's name,
 * mobile, mail and total due from the launch extras and shows them. It fills both date fields with
 * today's date and attaches listener objects, each given this activity, to the toolbar arrow, the
 * two dates, the radio group and the save button. setDateIfValid checks a chosen date against the
 * other date field with isDateAfter before writing it. postTransaction sends the entry with a
 * bearer token and hands the reply to PayableResponseListener; problems met before sending are
 * shown in a status dialog.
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
import app.ui.listener.KhataPayableCancelClickListener;
import app.ui.listener.KhataPayableDateClickListener;
import app.ui.listener.KhataPayableDatePickerListener;
import app.ui.listener.PayableStatusDialogListener;
import app.ui.listener.RadioTypeChangeListener;
import app.ui.listener.KhataPayableSubmitListener;
import app.ui.listener.PayableResponseListener;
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
 * Views and form values are public fields, and every listener built in onCreate receives the whole
 * activity, so any of them can reach this state.
 */
public class KhataPayableNewEntryActivity extends AppCompatActivity {
    public static final String TAG = KhataPayableNewEntryActivity.class.getSimpleName();

    public RadioGroup paymentModeGroup;

    public MaterialTextView nameText, mobileText, mailText, totalDueText;

    /**
     * Empty by default, so a missing extra leaves a non-null empty string; onCreate overwrites
     * only the keys that are present.
     */
    public String khataAccountId="",customerName = "",mobile ="",mail="",totalDue="";

    public MaterialButton saveButton;

    /**
     * Both start at the moment the activity object is created; setDateIfValid reads them as the
     * candidate dates, and final keeps each reference fixed while its value changes.
     */
    public final Calendar dueCalendar = Calendar.getInstance();
    public final Calendar txnCalendar = Calendar.getInstance();

    public TextInputLayout serviceLayout, modeLayout,dueDateLayout,transactionIdLayout;
    public TextInputEditText amountInput,serviceInput,modeInput, transactionIdInput,remarkInput;

    public MaterialToolbar toolbar;
    public ContentLoadingProgressBar progressBar;

    /**
     * transactionType starts as Purchase; no method in this class assigns it or the value strings
     * that follow.
     */
    public String pendingAmount ="", transactionType="Purchase";
    public String serviceName ="",modeName ="",txnId="",txnRemark ="",amountValue="",txnDate="",dueDate="";


    /**
     * Null until the first setDateIfValid call, which replaces it with a new MM/dd/yyyy formatter
     * each time.
     */
    public SimpleDateFormat dateFormat;
    public TextInputEditText txnDateInput,dueDateInput;
    public DatePickerDialog.OnDateSetListener dateSetListener;

    public KhataPayableNewEntryActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payable_khata_new_entry);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Hide soft keyboard
        if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null){
            System.out.println("getCurrentFocus() in frag");
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Leaves the keyboard hidden on entry, after any focused view has already dismissed it
        // above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // getExtras is null when the activity starts without extras; every launch field then keeps
        // its empty default.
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

        toolbar = findViewById(R.id.toolbarKhataPayableNewEntry);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new KhataPayableCancelClickListener(this));
        progressBar = findViewById(R.id.pbProgressKhataPayableNewEntry);

        serviceLayout = findViewById(R.id.tilKhataPayableNewEntryService);
        modeLayout = findViewById(R.id.tilKhataPayableNewEntryMode);
        dueDateLayout = findViewById(R.id.tilKhataPayableNewEntryDueDate);
        transactionIdLayout = findViewById(R.id.tilKhataPayableNewEntryTransactionId);

        saveButton = findViewById(R.id.btKhataPayableNewEntrySave);

        amountInput = findViewById(R.id.etKhataPayableNewEntryAmount);
        serviceInput = findViewById(R.id.etKhataPayableNewEntryService);
        modeInput = findViewById(R.id.etKhataPayableNewEntryMode);
        transactionIdInput = findViewById(R.id.etKhataPayableNewEntryTransactionId);
        remarkInput = findViewById(R.id.etKhataPayableNewEntryRemark);

        nameText = findViewById(R.id.tvKhataPayableNewEntryName);
        mobileText = findViewById(R.id.tvKhataPayableNewEntryMobile);
        mailText = findViewById(R.id.tvKhataPayableNewEntryMail);
        totalDueText = findViewById(R.id.tvKhataPayableNewEntryTotalDue);

        paymentModeGroup = findViewById(R.id.radioGroupKhataPayableNewEntry);

        new ArrayList<>();
        txnDateInput = findViewById(R.id.etKhataPayableNewEntryTxnDate);
        dueDateInput = findViewById(R.id.etKhataPayableNewEntryDueDate);
        // Set default current date to TextInputEditText
        txnDateInput.setText(AppUtils.formatUsDateToDisplay(AppUtils.getTodayUsDate()));
        dueDateInput.setText(AppUtils.formatUsDateToDisplay(AppUtils.getTodayUsDate()));

        // The due and transaction fields use two different listener classes; setDateIfValid later
        // tells the fields apart by comparing the passed view with these two instances.
        dueDateInput.setOnClickListener(new KhataPayableDateClickListener(this));
        txnDateInput.setOnClickListener(new KhataPayableDatePickerListener(this));


        // TextUtils.isEmpty is true for null as well as "", so a null extra, an empty one or the
        // literal text null in any letter case all give an empty label.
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
        paymentModeGroup.setOnCheckedChangeListener(new RadioTypeChangeListener(this));


        saveButton.setOnClickListener(new KhataPayableSubmitListener(this));

    }

    /**
     * Checks the date held in dueCalendar or txnCalendar against the current text of the other
     * date field, and writes it into the given field only if the check passes. A failed check
     * shows a short toast and leaves the field's text unchanged, and a view that is neither date
     * field does nothing.
     */
    public final void setDateIfValid(EditText editText) {
        dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        // View does not override equals, so only the exact dueDateInput or txnDateInput instance
        // selects a branch.
        if (editText.equals(dueDateInput)) {
            // Passes when dueCalendar's day is strictly later than the transaction date text. The
            // same day fails.
            if (isDateAfter(txnDateInput.getText().toString().trim(), UiHelpers.formatDate(dueCalendar, dateFormat))) {
                // Only a passing check writes the calendar into the field; this method does not
                // reset the calendar when the check fails.
                UiHelpers.setFormattedDate(dueCalendar, dateFormat, editText);
            } else {
                Toast.makeText(this, getResources().getString(R.string.Please_enter_valid_Date), Toast.LENGTH_SHORT).show();
            }
        } else if (editText.equals(txnDateInput)) {
            // Passes when the due date text is strictly later than the transaction date from
            // txnCalendar.
            if (isDateAfter(AppUtils.formatUsDateToDisplay(dateFormat.format(txnCalendar.getTime())), UiHelpers.getTrimmedTextInput(dueDateInput))) {
                // The check above formats txnCalendar as MM/dd/yyyy and passes the result through
                // AppUtils.formatUsDateToDisplay, the same conversion onCreate uses for the
                // initial field text.
                UiHelpers.setFormattedDate(txnCalendar, dateFormat, editText);
            } else {
                Toast.makeText(this, getResources().getString(R.string.Please_enter_valid_Date), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * The second argument is parsed into startDate and the first into endDate, both with dd MMM
     * yyyy in the US locale, so the result is true only when the second date is strictly later. A
     * second date one day after the first gives true, while equal dates give false. Any parse
     * failure, including null or text that does not match that pattern, is swallowed and yields
     * false.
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
     * Builds a status dialog in which type 0, 1 or 2 selects a sad, happy or warning face, 3 hides
     * the icon frame, and any other number keeps the layout's default icon. context must be an
     * Activity, because it is cast for the isFinishing check; the dialog is not shown while that
     * activity is finishing.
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
        // Back presses and outside taps cannot close it; closing is left to
        // PayableStatusDialogListener, which receives the dialog.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        UiHelpers.setWindowBackgroundColor(0, dialog.getWindow());

        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }

        // The text is set after show on views of the inflated layout, so the visible dialog picks
        // it up; these calls still run when show was skipped.
        tvDialogTitle.setText(title);
        tvDialogDesc.setText(message);

        btnHome.setOnClickListener(new PayableStatusDialogListener(dialog, context));
    }


    /**
     * Shows the progress bar, builds the Authorization header and the request body from the nine
     * form values, and posts to ApiConfig.transactionUrl with an empty parameter map. It is static
     * and takes the activity explicitly, which lets the submit listener call it. With no
     * connection, or on any exception thrown here, the bar is hidden and a failure dialog appears.
     */
    public static void postTransaction(KhataPayableNewEntryActivity instance, String mName, String mAmount, String mLocation, String mTransactionId,
                                       String mRemark,String mServiceType,String mModeType,String mTxnDate,String mDueDate) {
        try {
            instance.progressBar.setVisibility(View.VISIBLE);
            // Constructed with the activity before the static token read and then discarded.
            new PrefsManager(instance);
            HashMap<String, String> mHeaders = new HashMap<>();
            mHeaders.put("Authorization", "Bearer " + PrefsManager.getUserToken());

            HashMap<String, String> mParams = new HashMap<>();

            String mRequestBody = NetworkUtils.buildRequestBody(mName, mAmount, mLocation, mTransactionId, mRemark, mServiceType,mModeType,mTxnDate,mDueDate);
            // Logs the whole body, including the entry's form values, at error level.
            Log.e(TAG, "mRequestBody: " + mRequestBody);

            String mURL = ApiConfig.transactionUrl;
            Log.e(TAG, "mURL: " + mURL);

            // Is internet available or not
            if (NetworkUtils.isNetworkAvailable(instance)) {
                // On this path the progress bar is left visible; this method does not hide it
                // after handing off the request.
                ApiClient.post(instance, mURL, 1, mRequestBody, mParams, mHeaders, new PayableResponseListener(instance));
            } else {
                // No network
                instance.progressBar.setVisibility(View.GONE);
                // No Network and alert dialog
                AppUtils.showStatusDialog(instance,instance.getResources().getString(R.string.Network_Error),instance.getResources().getString(R.string.Please_check_your_internet_settings),0);

            }
        } catch (Exception e) {
            // Catches failures from the token read, body building or the post call, so the
            // progress bar does not stay visible after an exception.
            e.printStackTrace();
            instance.progressBar.setVisibility(View.GONE);
            // Common Error Msg and alert dialog
            AppUtils.showStatusDialog(instance,instance.getResources().getString(R.string.Error),instance.getResources().getString(R.string.something_wrong),0);
        }
    }

}
