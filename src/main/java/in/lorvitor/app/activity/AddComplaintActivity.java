package in.lorvitor.app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.config.ApiConfig;
import app.core.net.body.ComplainTypeOption;
import app.core.net.body.ServiceIssue;
import app.network.ApiClient;
import app.receipt.ComplaintTypeSheetFragment;
import app.receipt.IssueTypeSheetFragment;
import app.response.MultipartUploadRequest;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;
import app.ui.UiHelpers;
import app.ui.listener.AddComplaintHelpListener;
import app.ui.listener.AddComplaintSubmitClickListener;
import app.ui.listener.AddComplaintTypeListener;
import app.ui.listener.CommentFocusListener;
import in.lorvitor.app.R;
import in.lorvitor.app.utils.AppController;

/**
 * Raises a complaint from the dashboard (also from a screenshot: extra SCREENSHOT_PATH). The user
 * picks a complaint type and an issue from the lists the server gives, may change the date, and
 * writes a comment; AddComplaintSubmitClickListener checks the fields and calls submitComplaint.
 * Extras: complaintType (type to preselect), isService, IS_HELP_CENTER, SCREENSHOT_PATH.
 */
public class AddComplaintActivity extends AppCompatActivity {
    public static final String TAG = AddComplaintActivity.class.getSimpleName();
    public static final String logTag = TAG;
    public static final String COMPLAIN_RAISE_URL = ApiConfig.BACKEND + "Complain/complain-raise";

    public static boolean isHelpCenter;
    /** The chosen type is a service (its id goes out as service_id), not a complaint type. */
    public static boolean isServiceMode;
    /** The type field is labelled as a service (error text "Select valid service"). */
    public static boolean isServiceLabel;
    public static String selectedTypeId = "0";
    public static String complaintTypeId = "0";
    public static String serviceId = "0";
    public static String issueTypeId = "0";
    public static TextInputEditText complaintTypeInput;
    public static TextInputEditText issueTypeInput;

    public AddComplaintActivity context;
    public MaterialToolbar toolbar;
    public TextInputLayout complaintTypeLayout;
    public TextInputLayout issueTypeLayout;
    public TextInputLayout commentsLayout;
    /** The same layout and field as commentsLayout/commentsInput, under the focus listener's names. */
    public TextInputLayout commentLayout;
    public TextInputEditText dateInput;
    public TextInputEditText commentsInput;
    public TextInputEditText commentField;
    public MaterialButton saveButton;
    public String selectedImagePath;
    public String screenshotImagePath = "";
    public ArrayList<ComplainTypeOption> complaintTypeList = new ArrayList<>();
    public ArrayList<ServiceIssue> issueList = new ArrayList<>();
    public ComplaintTypeSheetFragment complaintTypeSheet;
    public IssueTypeSheetFragment issueTypeSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complaint);
        context = this;
        isServiceMode = false;
        isServiceLabel = false;
        selectedTypeId = "0";
        issueTypeId = "0";
        String presetType = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            presetType = extras.getString("complaintType", "");
            isServiceMode = extras.getBoolean("isService", false);
            isServiceLabel = isServiceMode;
            isHelpCenter = extras.getBoolean("IS_HELP_CENTER", false);
            screenshotImagePath = extras.getString("SCREENSHOT_PATH", "");
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        complaintTypeLayout = findViewById(R.id.tilAddComplaintType);
        issueTypeLayout = findViewById(R.id.tilAddComplaintIssue);
        commentsLayout = findViewById(R.id.tilAddComplaintComment);
        commentLayout = commentsLayout;
        complaintTypeInput = findViewById(R.id.etAddComplaintType);
        issueTypeInput = findViewById(R.id.etAddComplaintIssue);
        dateInput = findViewById(R.id.etAddComplaintDate);
        commentsInput = findViewById(R.id.etAddComplaintComment);
        commentField = commentsInput;
        saveButton = findViewById(R.id.btnAddComplaintSave);

        UiHelpers.setTodayDate(dateInput);
        complaintTypeInput.setOnClickListener(new AddComplaintTypeListener(this));
        issueTypeInput.setOnClickListener(new AddComplaintHelpListener(this));
        commentsInput.setOnFocusChangeListener(new CommentFocusListener(this));
        saveButton.setOnClickListener(new AddComplaintSubmitClickListener(this));

        final String preset = presetType;
        request(ApiConfig.complaintTypeUrl, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                complaintTypeList.clear();
                if (response != null && ResponseParser.isSuccessResponse(response)) {
                    complaintTypeList.addAll(ResponseParser.parseComplainTypeOptions(response));
                    for (ComplainTypeOption option : complaintTypeList) {
                        if (!TextUtils.isEmpty(preset) && preset.equals(option.complainTypeId)) {
                            selectType(option);
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "complaint types: " + message);
            }
        });
        request(ApiConfig.complaintIssueUrl, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                issueList.clear();
                if (response != null && ResponseParser.isSuccessResponse(response)) {
                    issueList.addAll(ResponseParser.parseServiceIssues(response));
                }
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "complaint issues: " + message);
            }
        });
    }

    private void request(String url, ResultCallback callback) {
        new PrefsManager(this);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.request(this, url, 0, "", new HashMap<>(), headers, callback);
    }

    /** Takes the type picked in the sheet; the issue chosen for an earlier type is cleared. */
    public void selectType(ComplainTypeOption option) {
        selectedTypeId = option.complainTypeId;
        isServiceMode = option.isService != null && option.isService;
        complaintTypeInput.setText(option.complainTypeName);
        issueTypeId = "0";
        issueTypeInput.setText("");
        complaintTypeLayout.setError(null);
    }

    /** Takes the issue picked in the sheet. */
    public void selectIssue(ServiceIssue issue) {
        issueTypeId = issue.issueId;
        issueTypeInput.setText(issue.issueName);
        issueTypeLayout.setError(null);
    }

    /** The issues of the chosen type (all issues before a type is chosen). */
    public ArrayList<ServiceIssue> getIssueTypeList() {
        ArrayList<ServiceIssue> issues = new ArrayList<>();
        for (ServiceIssue issue : issueList) {
            if ("0".equals(selectedTypeId) || selectedTypeId.equals(issue.complainTypeId)) {
                issues.add(issue);
            }
        }
        return issues;
    }

    /** The type sheet is open: the type field's error no longer applies. */
    public void onComplaintTypeSheetShown() {
        complaintTypeLayout.setError(null);
    }

    /**
     * Posts the complaint. bbpsComplaintId and bbpsReason are passed on as given; attachment is
     * the stored name of an uploaded file ("0" for none).
     */
    public void submitComplaint(int complaintTypeId, boolean isService, int issueTypeId, int serviceId, String date,
                                String comment, String bbpsComplaintId, String bbpsReason, String attachment) {
        String body = "";
        try {
            JSONObject complainType = new JSONObject().put("complain_type_id", complaintTypeId).put("is_service", isService);
            JSONObject issueType = new JSONObject().put("issue_id", issueTypeId);
            body = new JSONObject().put("complain_type", complainType).put("issue_type", issueType)
                    .put("service_id", serviceId).put("transaction_date", date).put("comments", comment)
                    .put("bbps_complaint_id", bbpsComplaintId).put("bbps_response_reason", bbpsReason)
                    .put("attachment", attachment).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "mRequestBody: " + body);
        final ProgressDialog progressDialog = new ProgressDialog(this, 0);
        progressDialog.setMessage(getString(R.string.Your_Request_is_under_process));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new PrefsManager(this);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.post(this, COMPLAIN_RAISE_URL, 1, body, new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                if (response != null && ResponseParser.isSuccessResponse(response)) {
                    AppUtils.showStatusDialog(context, getString(R.string.raise_complaint), getString(R.string.complaint_raised_dashboard), 1);
                } else {
                    String error = response == null ? null : ResponseParser.parseErrorMessage(response);
                    AppUtils.showStatusDialog(context, getString(R.string.Error),
                            error != null ? error : getString(R.string.something_wrong), 0);
                }
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                AppUtils.showStatusDialog(context, getString(R.string.Error),
                        message != null ? message : getString(R.string.something_wrong), 0);
            }
        });
    }

    /** As submitComplaint, with the image (the screenshot or a picked file) uploaded first: the complaint names the stored file. */
    public void submitComplaintWithImage(String imagePath, int complaintTypeId, boolean isService, int issueTypeId,
                                         int serviceId, String date, String comment, String bbpsComplaintId, String bbpsReason) {
        File image = new File(imagePath);
        new PrefsManager(this);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        AppController.getInstance().addToRequestQueue(new MultipartUploadRequest(ApiConfig.COMPLAINT_UPLOAD_URL,
                error -> AppUtils.showStatusDialog(context, getString(R.string.Error), getString(R.string.something_wrong), 0),
                response -> {
                    if (ResponseParser.isSuccessResponse(response)) {
                        submitComplaint(complaintTypeId, isService, issueTypeId, serviceId, date, comment, bbpsComplaintId, bbpsReason,
                                ResponseParser.parseActionData(response));
                    } else {
                        String error = ResponseParser.parseErrorMessage(response);
                        AppUtils.showStatusDialog(context, getString(R.string.Error), error != null ? error : getString(R.string.something_wrong), 0);
                    }
                }, image, image.length(), null, headers, "fileItem", null), TAG);
    }
}
