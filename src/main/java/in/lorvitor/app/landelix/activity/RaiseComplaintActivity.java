package in.lorvitor.app.landelix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import app.aadhar.payment.ui.ComplaintTypeSheet;
import app.aadhar.payment.ui.IssueTypeSheet;
import app.aeps.model.ComplaintDetail;
import app.aeps.model.ComplaintTypeItem;
import app.aeps.util.ActivityNavigator;
import app.aeps.util.AlertUtils;
import app.landelix.listener.ComplaintDetailHandler;
import app.landelix.listener.ComplaintSubmitHandler;
import app.landelix.listener.ComplaintTypeHandler;
import app.landelix.listener.FirstFieldErrorWatcher;
import app.landelix.listener.FourthFieldErrorWatcher;
import app.landelix.listener.SecondFieldErrorWatcher;
import app.landelix.listener.ThirdFieldErrorWatcher;
import app.network.ApiClient;
import app.network.NetworkUtils;
import in.lorvitor.app.landelix.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Aadhaar Pay complaint form: complaint type, issue type, transaction id and comments, sent to
 * complain-raise. The result comes back through showResultDialog.
 */
public class RaiseComplaintActivity extends AppCompatActivity {
    public static final String TAG = RaiseComplaintActivity.class.getSimpleName();
    public static final String TYPES_URL = "https://backend.example/api/Complain/complain-type-get";
    public static final String ISSUES_URL = "https://backend.example/api/Complain/issue-complain-mapping-get";
    public static final String RAISE_URL = "https://api.example/api/Complain/complain-raise";

    public static String selectedComplaintTypeId;
    public static Boolean selectedIsService = false;
    public static String issueTypeId;
    public static TextInputEditText complaintTypeView, issueTypeView;

    public Context context;
    public ArrayList<ComplaintTypeItem> complaintTypes = new ArrayList<>();
    public ArrayList<ComplaintDetail> complaintIssues = new ArrayList<>();
    public TextInputLayout firstFieldLayout, secondFieldLayout, thirdFieldLayout, fourthFieldLayout;
    public TextInputEditText prefilledField, commentField;
    public String prefilledText;
    public MaterialButton submitButton, dismissButton;
    public String bearerToken, encryptedCred;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_raise_complaint);
        context = this;
        MaterialToolbar toolbar = findViewById(R.id.aeps_toolbar_raise_complaint);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        firstFieldLayout = findViewById(R.id.aepsEdtLytComplaintType);
        secondFieldLayout = findViewById(R.id.aepsEdtLytIssueType);
        thirdFieldLayout = findViewById(R.id.aepsEdtLytTransactionId);
        fourthFieldLayout = findViewById(R.id.aepsEdtLytComment);
        complaintTypeView = findViewById(R.id.aepsEdtComplaintType);
        issueTypeView = findViewById(R.id.aepsEdtIssueType);
        prefilledField = findViewById(R.id.aepsEdtTransactionId);
        commentField = findViewById(R.id.aepsEdtComment);
        submitButton = findViewById(R.id.aeps_btn_raise_complaint);
        dismissButton = findViewById(R.id.aeps_btn_dismiss);

        complaintTypeView.addTextChangedListener(new FirstFieldErrorWatcher(this));
        issueTypeView.addTextChangedListener(new SecondFieldErrorWatcher(this));
        prefilledField.addTextChangedListener(new ThirdFieldErrorWatcher(this));
        commentField.addTextChangedListener(new FourthFieldErrorWatcher(this));
        complaintTypeView.setOnClickListener(v -> showComplaintTypes());
        firstFieldLayout.setEndIconOnClickListener(v -> showComplaintTypes());
        issueTypeView.setOnClickListener(v -> showIssueTypes());
        secondFieldLayout.setEndIconOnClickListener(v -> showIssueTypes());
        dismissButton.setOnClickListener(v -> finish());
        submitButton.setOnClickListener(v -> submit());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            prefilledText = extras.getString("transactionId");
            if (extras.containsKey("complaintType")) {
                selectedComplaintTypeId = extras.getString("complaintType");
            }
            if (extras.containsKey("isService")) {
                selectedIsService = extras.getBoolean("isService");
            }
        }
        ActivityNavigator session = new ActivityNavigator(context);
        bearerToken = session.getToken();
        encryptedCred = session.getRandom();
        if (NetworkUtils.isNetworkAvailable(context)) {
            ApiClient.request(context, TYPES_URL, 0, "", new HashMap<String, String>(), headers(), new ComplaintTypeHandler(this));
            ApiClient.request(context, ISSUES_URL, 0, "", new HashMap<String, String>(), headers(), new ComplaintDetailHandler(this));
        } else {
            AlertUtils.showAlert(context, getString(R.string.no_internet), getString(R.string.Please_check_your_internet_settings), "error");
        }
    }

    private HashMap<String, String> headers() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + bearerToken);
        headers.put("x-data-enc-cred", encryptedCred);
        return headers;
    }

    public void showComplaintTypes() {
        if (complaintTypes.isEmpty()) {
            return;
        }
        ComplaintTypeSheet sheet = new ComplaintTypeSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("complaint_type_list", new ArrayList<>(complaintTypes));
        sheet.setArguments(bundle);
        sheet.show(getSupportFragmentManager(), TAG);
    }

    /** The issues of the chosen complaint type. */
    public void showIssueTypes() {
        ArrayList<ComplaintDetail> issues = new ArrayList<>();
        for (ComplaintDetail issue : complaintIssues) {
            if (issue.typeId != null && issue.typeId.equals(selectedComplaintTypeId)) {
                issues.add(issue);
            }
        }
        IssueTypeSheet sheet = new IssueTypeSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("issue_type_list", issues);
        sheet.setArguments(bundle);
        sheet.show(getSupportFragmentManager(), TAG);
    }

    public void submit() {
        String type = complaintTypeView.getText() == null ? "" : complaintTypeView.getText().toString().trim();
        String issue = issueTypeView.getText() == null ? "" : issueTypeView.getText().toString().trim();
        String transactionId = prefilledField.getText() == null ? "" : prefilledField.getText().toString().trim();
        String comments = commentField.getText() == null ? "" : commentField.getText().toString().trim();
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(selectedComplaintTypeId)) {
            firstFieldLayout.setError(getString(R.string.Select_valid_Complaint_type));
            return;
        }
        if (TextUtils.isEmpty(issue) || TextUtils.isEmpty(issueTypeId)) {
            secondFieldLayout.setError(getString(R.string.Select_valid_Issue_type));
            return;
        }
        if (TextUtils.isEmpty(transactionId)) {
            thirdFieldLayout.setError(getString(R.string.Enter_valid_Transaction_Id));
            return;
        }
        if (TextUtils.isEmpty(comments)) {
            fourthFieldLayout.setError(getString(R.string.Comments_are_mandatory));
            return;
        }
        String serviceId = "0";
        for (ComplaintDetail detail : complaintIssues) {
            if (issueTypeId.equals(detail.issueId) && detail.serviceId != null && !detail.serviceId.isEmpty()) {
                serviceId = detail.serviceId;
                break;
            }
        }
        String body = "";
        try {
            JSONObject complaintType = new JSONObject().put("complain_type_id", Integer.parseInt(selectedComplaintTypeId))
                    .put("is_service", selectedIsService != null && selectedIsService);
            JSONObject issueType = new JSONObject().put("issue_id", Integer.parseInt(issueTypeId));
            body = new JSONObject().put("complain_type", complaintType).put("issue_type", issueType)
                    .put("service_id", Integer.parseInt(serviceId)).put("transaction_id", transactionId)
                    .put("comments", comments).put("bbps_complaint_id", "").put("bbps_response_reason", "").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "mURL: " + RAISE_URL);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showResultDialog(getString(R.string.no_internet), false);
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.Your_Request_is_under_process));
        progressDialog.show();
        ApiClient.request(context, RAISE_URL, 1, body, new HashMap<String, String>(), headers(), new ComplaintSubmitHandler(this, progressDialog));
    }

    /** Shows the outcome; OK closes the screen and returns the message ("Message"). */
    public void showResultDialog(String message, boolean success) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(success ? getString(R.string.Complaint_Raised_Successfully) : getString(R.string.Error));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.Okay), (dialog, which) -> {
            Intent intent = new Intent();
            intent.putExtra("Message", message);
            setResult(success ? RESULT_OK : RESULT_CANCELED, intent);
            finish();
        });
        builder.show();
    }
}
