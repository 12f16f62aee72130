/*
 * A form activity that collects personal, address and nominee details for a policy with a fixed
 * sum insured and a fixed premium. onCreate binds the fields and gives the picker-style fields,
 * the pin code, the address checkbox, the yes radio and the generate button their own listener
 * classes. It then requests data with the user's token, and the reply goes to
 * VectorDetailsResponseListener. The static fields hold views, dialogs and values shared with code
 * that has no instance. Three helpers show a status dialog, hide the keyboard and show a snackbar.
 */
package in.lorvitor.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import app.ui.listener.VectorOccupationClickListener;
import app.ui.listener.VectorDetailsCloseListener;
import app.ui.listener.VectorDetailsDatePickerListener;
import app.ui.listener.VectorGenderSelectListener;
import app.ui.listener.VectorDetailsSubmitListener;
import app.ui.listener.SalutationDialogListener;
import app.ui.listener.VectorDetailsResponseListener;
import app.ui.listener.PinCodeTextWatcher;
import app.ui.listener.VectorLocalityClickListener;
import app.ui.listener.VectorSameAddressCheckListener;
import app.ui.listener.VectorInsuranceWarningClick;
import app.ui.listener.VectorNomineeDialogClick;
import app.ui.listener.NoOpClick;
import app.ui.listener.VectorDetailsCloseListener2;
import app.config.ApiConfig;
import app.network.response.OccupationResponse;
import app.network.response.CityDistrictResponse;
import app.network.response.OtpResponse;
import app.response.PrefsManager;
import app.network.ApiClient;

import in.lorvitor.app.R;

import java.util.Calendar;
import java.util.HashMap;

public class VectorDetailsActivity extends AppCompatActivity {
    public static final String TAG = VectorDetailsActivity.class.getSimpleName();

    public EditText salutationField, firstNameField, lastNameField, mobileField, mailIdField,
            dateOfBirthField, genderField, communicationAddressField, permanentAddressField,
            pinCodeField, nomineeNameField, nomineeRelationshipField, sumInsuredField, premiumAmountField;

    /**
     * These static strings are shared by all instances and are not set anywhere in this class.
     */
    public static String mobileNumber, statusTitle, statusDesc;
    public static int sumInsuredValue, premiumValue;
    /**
     * Static, and assigned in onCreate, so they always point at the fields of the most recently
     * created instance and can be reached without an instance.
     */
    public static @SuppressLint("StaticFieldLeak")
    EditText localityField, occupationField;
    /**
     * Holds the date and time at which the activity object was created.
     */
    public final Calendar calendar = Calendar.getInstance();

    public CheckBox sameAsCommunicationCheck, agreeTermsCheck, informedByNsdlCheck;
    public RadioButton yesRadio, noRadio;
    /**
     * Static bottom-sheet dialogs shared by all instances; they are not created in this class.
     */
    public static @SuppressLint("StaticFieldLeak") com.google.android.material.bottomsheet.BottomSheetDialog primaryDialog, secondaryDialog;
    public com.google.android.material.bottomsheet.BottomSheetDialog nomineeDialogA, nomineeDialogB, nomineeDialogC, nomineeDialogD;

    public OccupationResponse layoutHelper;
    public LinearLayoutManager linearLayoutManager;

    /**
     * Static and never set here, so it keeps the value from any earlier instance and starts at 0.
     */
    public static int pinCodeValue;
    public ProgressBar pinCodeProgress, generateProgress;
    public OtpResponse dataHelper;
    public CityDistrictResponse cityDistrictResponse;
    public boolean dataLoaded = false;
    public ProgressBar loaderProgress;

    public Button generateButton, homeButton;
    public String mobileExtra;

    public RelativeLayout rootLayout;
    public final Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vector_details);
        // Initialize views
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow is handled by VectorDetailsCloseListener2, while the status
        // dialog's home button uses VectorDetailsCloseListener.
        toolbar.setNavigationOnClickListener(new VectorDetailsCloseListener2(this));

        salutationField = findViewById(R.id.edt_vector_salutation);
        firstNameField = findViewById(R.id.edt_vector_first_name);
        lastNameField = findViewById(R.id.edt_vector_last_name);
        mobileField = findViewById(R.id.edt_vector_mobile);
        mailIdField = findViewById(R.id.edt_vector_mail_id);
        dateOfBirthField = findViewById(R.id.edt_vector_date_of_birth);
        genderField = findViewById(R.id.edt_vector_gender);
        occupationField = findViewById(R.id.edt_vector_occupation);
        communicationAddressField = findViewById(R.id.edt_vector_communication_address);
        permanentAddressField = findViewById(R.id.edt_vector_permanent_address);
        pinCodeField = findViewById(R.id.edt_vector_pin_code);
        localityField = findViewById(R.id.edt_vector_locality);
        nomineeNameField = findViewById(R.id.edt_vector_nominee_name);
        nomineeRelationshipField = findViewById(R.id.edt_vector_nominee_relationship);
        sumInsuredField = findViewById(R.id.edt_vector_sum_insured);
        premiumAmountField = findViewById(R.id.edt_vector_premium_amount);

        sameAsCommunicationCheck = findViewById(R.id.chk_vector_same_as_communication);
        agreeTermsCheck = findViewById(R.id.chk_vector_agree_terms_and_condition);
        informedByNsdlCheck = findViewById(R.id.chk_vector_informed_by_nsdl);
        yesRadio = findViewById(R.id.rd_vector_yes);
        noRadio = findViewById(R.id.rd_vector_No);
        pinCodeProgress = findViewById(R.id.vector_pinCode_pbProgress);
        generateProgress = findViewById(R.id.pb_generate_policy);
        rootLayout = findViewById(R.id.rootLayout);
        generateButton = findViewById(R.id.vector_btn_generate_policy);

        // Set mobile number
        mobileExtra = getIntent().getStringExtra("mobile");
        // When a number is passed in, it is filled in and the field is locked so it cannot be
        // edited; an empty string leaves the field blank and editable.
        if (!mobileExtra.isEmpty()) {
            mobileField.setText(mobileExtra);
            mobileField.setEnabled(false);
        }

        // Date Picker
        dateOfBirthField.setOnClickListener(new VectorDetailsDatePickerListener(VectorDetailsActivity.this));
        // Occupation
        occupationField.setOnClickListener(new VectorOccupationClickListener(VectorDetailsActivity.this));

        // Default gender
        genderField.setText(getString(R.string.male));
        genderField.setOnClickListener(new VectorGenderSelectListener(this));

        // Default salutation
        salutationField.setText(getString(R.string.Mr));
        salutationField.setOnClickListener(new SalutationDialogListener(this));


        // Reacts to every text change in the pin code field, not only when it loses focus.
        pinCodeField.addTextChangedListener(new PinCodeTextWatcher(this));
        localityField.setOnClickListener(new VectorLocalityClickListener(this));

        // Fixed insurance values
        sumInsuredField.setText("10000");
        premiumAmountField.setText("70");

        sameAsCommunicationCheck.setOnClickListener(new VectorSameAddressCheckListener(this));
        // Only the yes option has a listener here; the no option has none.
        yesRadio.setOnClickListener(new VectorInsuranceWarningClick(this));
        nomineeRelationshipField.setOnClickListener(new VectorNomineeDialogClick(this));

        generateButton.setOnClickListener(new VectorDetailsSubmitListener(this));


        try {
            new PrefsManager(getApplicationContext());
            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            String mURL = ApiConfig.vectorDetailsUrl;
            Log.e(TAG, "mURL: " + mURL);
            // The request is made with the application context rather than this activity, while
            // the response listener still holds this activity.
            ApiClient.sendRequest(getApplicationContext(), mURL, 0, "", params, headers, new VectorDetailsResponseListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, but it needs the activity itself, both to create the dialog and to give the home
     * button its close listener.
     */
    public static void showStatusDialog(VectorDetailsActivity context, String title, String message) {
        final Dialog statusDialog = new Dialog(context);
        statusDialog.setContentView(R.layout.transaction_status_dialog);

        Button homeButton = statusDialog.findViewById(R.id.btnHome);
        TextView statusTitleTextView = statusDialog.findViewById(R.id.tvDialogTitle);
        TextView statusDescTextView = statusDialog.findViewById(R.id.tvDialogDesc);
        // The home button is the only way out of this dialog, because the dialog is made
        // non-cancelable below.
        homeButton.setOnClickListener(new VectorDetailsCloseListener(context));

        statusTitleTextView.setText(title);
        statusDescTextView.setText(message);

        statusDialog.show();
        // Making the background transparent lets the dialog layout's own background and corners
        // show.
        statusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set after show, and it still applies, so the back key and taps outside the dialog do not
        // dismiss it.
        statusDialog.setCancelable(false);
    }

    /**
     * The view must be attached to a window for its token to be valid; otherwise the hide request
     * has no effect.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public final void showSnackbar(String message) {
        // Anchored to rootLayout, so the snackbar appears inside this activity's layout.
        Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG);
        // The action listener does nothing, so tapping OK just dismisses the snackbar, which
        // Snackbar does by default when an action is clicked.
        snackbar.setAction(getString(R.string.ok), NoOpClick.INSTANCE);
        snackbar.show();
    }

    /**
     * Nothing is reset here, so the static fields keep their last values after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
