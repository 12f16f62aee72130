/*
 * Builds the form for raising a complaint: complaint type, issue type, transaction id and comment.
 * onCreate binds each field to its own watcher, focus and click listener objects, all built with
 * this activity. It takes the complaint type, service flag and transaction id from the extras and
 * sends two backend requests, for the complaint types and for the issue mapping. Their replies go
 * to ComplaintTypesCallback and ComplaintTypeCallback. filterIssueTypes joins the two loaded lists
 * for the chosen type, and finishWithMessage closes the screen with a "Message" result.
 */
package in.lorvitor.app.aeps.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.network.NetworkUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.aeps.activity.listener.ComplaintFieldErrorWatcher;
import app.aeps.activity.listener.ComplaintDescriptionWatcher;
import app.aeps.activity.listener.ComplaintEndIconWatcher;
import app.aeps.activity.listener.ComplaintEndIconWatcherSecond;
import app.aeps.activity.listener.ComplaintTypesCallback;
import app.aeps.activity.listener.ComplaintTypeCallback;
import app.aeps.activity.listener.ComplaintTypeClickListener;
import app.aeps.activity.listener.ComplaintTypeAltClickListener;
import app.aeps.activity.listener.IssueTypeClickListener;
import app.aeps.activity.listener.IssueTypeAltClickListener;
import app.aeps.activity.listener.ComplaintTypeFocusListener;
import app.aeps.activity.listener.TransactionIdFocusListener;
import app.aeps.activity.listener.CancelClickListener;
import app.aeps.activity.listener.IssueTypeFocusListener;
import app.aeps.activity.listener.CancelButtonClickListener;
import app.aeps.activity.listener.CommentsFocusListener;
import app.aeps.activity.listener.SubmitComplaintClickListener;
import app.aeps.model.ComplaintDetail;
import app.aeps.model.ComplaintTypeItem;
import app.aeps.receipt.ComplaintTypeDialogFragment;
import app.aeps.receipt.IssueTypeDialogFragment;
import app.aeps.util.ActivityNavigator;
import app.network.ApiClient;
import app.aeps.util.AlertUtils;

import in.lorvitor.app.aeps.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RaiseComplaintActivity extends AppCompatActivity {

    public static final String logTag = RaiseComplaintActivity.class.getSimpleName();
    public Context context;

    /**
     * These two fields are static, so they outlive any one instance; each onCreate rebinds them to
     * the new layout.
     */
    public static TextInputEditText complaintTypeEdit, issueTypeEdit;
    public TextInputLayout complaintTypeLayout, issueTypeLayout, transactionIdLayout, commentLayout;
    public TextInputEditText transactionIdEdit, commentEdit;

    public MaterialButton submitButton, dismissButton;
    public MaterialToolbar toolbar;
    public ComplaintTypeDialogFragment complaintHelper;
    public IssueTypeDialogFragment issueHelper;

    public String bearerToken, encryptedCred, transactionId;
    /**
     * These fields are static too. A launch without the matching extra keeps the value left by an
     * earlier launch or set by filterIssueTypes.
     */
    public static String complaintType, issueType, transactionType, serviceType;
    public static boolean isService;
    /**
     * complaintTypes holds ComplaintDetail entries with typeId and parentType, and issueMappings
     * holds ComplaintTypeItem entries with typeId and isService. filterIssueTypes reads both.
     */
    public ArrayList<ComplaintDetail> complaintTypes = new ArrayList<>();
    public ArrayList<ComplaintTypeItem> issueMappings = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_raise_complaint);

        Intent myIntent = getIntent();
        Bundle extras = myIntent.getExtras();
        context = RaiseComplaintActivity.this;

        toolbar = findViewById(R.id.aeps_toolbar_raise_complaint);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CancelButtonClickListener(this));

        Log.e(logTag, "initView: ");
        complaintTypeLayout = findViewById(R.id.aepsEdtLytComplaintType);
        issueTypeLayout = findViewById(R.id.aepsEdtLytIssueType);
        transactionIdLayout = findViewById(R.id.aepsEdtLytTransactionId);
        commentLayout = findViewById(R.id.aepsEdtLytComment);
        complaintTypeEdit = findViewById(R.id.aepsEdtComplaintType);
        issueTypeEdit = findViewById(R.id.aepsEdtIssueType);
        transactionIdEdit = findViewById(R.id.aepsEdtTransactionId);
        commentEdit = findViewById(R.id.aepsEdtComment);
        submitButton = findViewById(R.id.aeps_btn_raise_complaint);
        dismissButton = findViewById(R.id.aeps_btn_dismiss);

        dismissButton.setOnClickListener(new CancelClickListener(this));
        // Complaint type and issue type each get two listeners: one for the layout's end icon and
        // another for taps on the field itself.
        complaintTypeLayout.setEndIconOnClickListener(new ComplaintTypeClickListener(this));
        complaintTypeEdit.setOnClickListener(new ComplaintTypeAltClickListener(this));
        issueTypeLayout.setEndIconOnClickListener(new IssueTypeClickListener(this));
        issueTypeEdit.setOnClickListener(new IssueTypeAltClickListener(this));
        complaintTypeEdit.addTextChangedListener(new ComplaintFieldErrorWatcher(this));
        complaintTypeEdit.setOnFocusChangeListener(new ComplaintTypeFocusListener(this));
        issueTypeEdit.addTextChangedListener(new ComplaintDescriptionWatcher(this));
        issueTypeEdit.setOnFocusChangeListener(new IssueTypeFocusListener(this));
        transactionIdEdit.addTextChangedListener(new ComplaintEndIconWatcher(this));
        transactionIdEdit.setOnFocusChangeListener(new TransactionIdFocusListener(this));
        commentEdit.addTextChangedListener(new ComplaintEndIconWatcherSecond(this));
        commentEdit.setOnFocusChangeListener(new CommentsFocusListener(this));
        submitButton.setOnClickListener(new SubmitComplaintClickListener(this));

        // A missing Bundle leaves all three fields as they were. Each key overwrites its field
        // only when present.
        if (extras != null) {
            if (extras.containsKey("complaintType"))
                complaintType = extras.getString("complaintType");
            if (extras.containsKey("isService"))
                isService = extras.getBoolean("isService");
            if (extras.containsKey("transactionId"))
                transactionId = extras.getString("transactionId");

        }
        ActivityNavigator preferenceHelper = new ActivityNavigator(this.context);
        bearerToken = preferenceHelper.getToken();
        encryptedCred = preferenceHelper.getRandom();

        // Both requests go out back to back with the same two headers, and each reply has its own
        // callback. Nothing here orders the two replies.
        try {
            HashMap<String, String> mHeaders = new HashMap<String, String>();
            mHeaders.put("Authorization", "Bearer " + bearerToken);
            mHeaders.put("x-data-enc-cred", encryptedCred);

            HashMap<String, String> mParams = new HashMap<String, String>();
            String mURL = "https://backend.example/api/Complain/complain-type-get";
            Log.e(logTag, "mRequestBody: ");
            Log.e(logTag, "mURL: " + mURL);
            // Offline or on an exception, the request only shows an error alert; the screen stays
            // open.
            if (NetworkUtils.isNetworkAvailable(this.context)) {
                ApiClient.request(this.context, mURL, 0, "", mParams, mHeaders, new ComplaintTypesCallback(this));
            } else {
                AlertUtils.showAlert(this.context, this.context.getResources().getString(R.string.no_internet), this.context.getResources().getString(R.string.Please_check_your_internet_settings), "error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlertUtils.showAlert(this.context, this.context.getResources().getString(R.string.Error_Occurred), getResources().getString(R.string.something_wrong), "error");
        }

        try {
            HashMap<String, String> mHeaders = new HashMap<String, String>();
            mHeaders.put("Authorization", "Bearer " + bearerToken);
            mHeaders.put("x-data-enc-cred", encryptedCred);

            HashMap<String, String> mParams = new HashMap<String, String>();
            String mURL = "https://backend.example/api/Complain/issue-complain-mapping-get";
            Log.e(logTag, "mRequestBody: ");
            Log.e(logTag, "mURL: " + mURL);
            // Same checks as the first request. A failure here shows its own alert and does not
            // undo the first request.
            if (NetworkUtils.isNetworkAvailable(this.context)) {
                ApiClient.request(this.context, mURL, 0, "", mParams, mHeaders, new ComplaintTypeCallback(this));
            } else {
                AlertUtils.showAlert(this.context, this.context.getResources().getString(R.string.no_internet), this.context.getResources().getString(R.string.Please_check_your_internet_settings), "error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlertUtils.showAlert(this.context, this.context.getResources().getString(R.string.Error_Occurred), getResources().getString(R.string.something_wrong), "error");
        }
    }

    /**
     * The text is put under the "Message" extra, with RESULT_OK when success is true and
     * RESULT_CANCELED otherwise. finish() runs either way.
     */
    public final void finishWithMessage(String message, boolean success) {
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("Message", message);
            setResult(RESULT_OK, intent);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Message", message);
            setResult(RESULT_CANCELED, returnIntent);
        }
        finish();
    }

    public final ArrayList<ComplaintDetail> filterIssueTypes() {
        ArrayList<ComplaintDetail> filteredList = new ArrayList<>();
        // An empty or null complaintType returns an empty list and also clears complaintTypes. A
        // later call then finds no details to return until that list is filled again.
        if (!TextUtils.isEmpty(complaintType)) {
            filteredList.clear();

            for (int i = 0; i < issueMappings.size(); i++) {
                // A mapping counts only when both its type id and its service flag match the
                // current ones. Each matching mapping appends its details again, so two matching
                // mappings list every detail twice.
                if (issueMappings.get(i).typeId.equals(complaintType) && issueMappings.get(i).isService.equals(isService)) {
                    // Service types pick details by parentType, other types by typeId. Example:
                    // with complaintType "7", isService true and one mapping ("7", true), the
                    // result is every detail whose parentType is "7". The isService assignments
                    // inside the loops leave it unchanged, since the mapping had to match it
                    // already.
                    if (issueMappings.get(i).isService) {
                        for (int j = 0; j < complaintTypes.size(); j++) {
                            if (complaintTypes.get(j).parentType.equals(complaintType)) {
                                isService = true;
                                filteredList.add(complaintTypes.get(j));
                            }
                        }
                    } else {
                        for (int j = 0; j < complaintTypes.size(); j++) {
                            if (complaintTypes.get(j).typeId.equals(complaintType)) {
                                isService = false;
                                filteredList.add(complaintTypes.get(j));
                            }
                        }
                    }
                }
            }

        } else {
            complaintTypes.clear();
        }
        return filteredList;

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
