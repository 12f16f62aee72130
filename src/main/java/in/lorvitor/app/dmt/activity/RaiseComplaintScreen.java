/*
 * Collects a complaint: the caller passes the complaint type, a service flag and a transaction id,
 * and two server requests load the complaint types and the issue-to-complaint mapping. Input
 * fields and buttons are wired to listener classes that each receive this activity.
 * filterIssueItems matches the loaded lists against the chosen complaint type and service flag,
 * and finishWithMessage returns the outcome to the caller. The complaint type, service flag,
 * selections and two input fields are static, so they are shared by every instance of the screen.
 */
package in.lorvitor.app.dmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.money.transfer.dmt.listener.BackNavigationListener;
import app.money.transfer.dmt.listener.ComplaintTypeClickListener;
import app.money.transfer.dmt.listener.ComplaintTypeFocusListener;
import app.money.transfer.dmt.listener.ComplaintTypeIconListener;
import app.money.transfer.dmt.listener.ComplaintTypeTextWatcher;
import app.money.transfer.dmt.listener.ComplaintTypesCallback;
import app.money.transfer.dmt.listener.CommentFocusListener;
import app.money.transfer.dmt.listener.CommentTextWatcher;
import app.money.transfer.dmt.listener.DismissClickListener;
import app.money.transfer.dmt.listener.IssueMappingCallback;
import app.money.transfer.dmt.listener.IssueTypeClickListener;
import app.money.transfer.dmt.listener.IssueTypeFocusListener;
import app.money.transfer.dmt.listener.IssueTypeIconListener;
import app.money.transfer.dmt.listener.IssueTypeTextWatcher;
import app.money.transfer.dmt.listener.SubmitClickListener;
import app.money.transfer.dmt.listener.TransactionIdFocusListener;
import app.money.transfer.dmt.listener.TransactionIdTextWatcher;
import app.feature.payment.aeps.model.ComplaintTypeItem;
import app.feature.payment.aeps.model.IssueTypeItem;
import app.ui.adapter2.ComplaintTypeAdapter;
import app.ui.adapter2.IssueTypeAdapter;
import app.transaction.PrefsManager;
import app.transaction.AppUtils;
import app.transaction.ApiClient;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RaiseComplaintScreen extends AppCompatActivity {
    /**
     * Only overwritten when the matching extra is present, so a launch without it keeps the value
     * from an earlier launch.
     */
    public static boolean isService;
    public static String complaintType;
    public static String issueTypeName;
    /**
     * Static view references, reachable without a reference to this activity.
     */
    public static TextInputEditText complaintTypeInput;
    public static TextInputEditText issueTypeInput;
    public static final String tag = RaiseComplaintScreen.class.getSimpleName();

    public IssueTypeAdapter issueTypeAdapter;
    public ComplaintTypeAdapter complaintTypeAdapter;
    public Context context;
    public MaterialToolbar toolbar;
    public TextInputLayout complaintTypeLayout;
    public TextInputLayout issueTypeLayout;
    public TextInputLayout transactionIdLayout;
    public TextInputLayout commentLayout;
    public TextInputEditText transactionIdInput;
    public TextInputEditText commentInput;
    public MaterialButton submitButton;
    public MaterialButton dismissButton;
    public String transactionId;
    public static String selectedIssueType;
    public static String selectedComplaintType;
    /**
     * filterIssueItems matches complaintItems against issueItems; both lists start empty here.
     */
    public ArrayList<IssueTypeItem> issueItems = new ArrayList<>();
    public ArrayList<ComplaintTypeItem> complaintItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_complaint_screen);
        Bundle extra = getIntent().getExtras();
        this.context = this;
        if (extra != null) {
            if (extra.containsKey("complaintType")) {
                complaintType = extra.getString("complaintType");
            }
            if (extra.containsKey("isService")) {
                isService = extra.getBoolean("isService");
            }
            if (extra.containsKey("transactionId")) {
                this.transactionId = extra.getString("transactionId");
            }
        }
        // Each request has its own try block, so an error while sending the first still lets the
        // second be sent.
        try {
            new PrefsManager(this.context);
            HashMap<String, String> mheader = new HashMap<>();
            // PrefsManager is constructed before its static getUserToken is read to build the
            // bearer header.
            mheader.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            HashMap<String, String> mparams = new HashMap<>();
            String mRequestBody = "";
            Log.e(tag, "mRequestBody: ");
            // Both requests go out before any view is bound; the responses are handled
            // asynchronously by callbacks that receive this activity.
            ApiClient.sendRequest(this.context,  "https://api.service.example/api/Complain/complain-type-get", 0, mRequestBody, mparams, mheader, new ComplaintTypesCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure an error dialog is shown and the screen stays open.
            AppUtils.showStatusDialog(this.context, this.context.getResources().getString(R.string.Error), getResources().getString(R.string.something_wrong), 0);
        }
        try {
            new PrefsManager(this.context);
            HashMap<String, String> mheader2 = new HashMap<>();
            mheader2.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            HashMap<String, String> mparams2 = new HashMap<>();
            String mRequestBody2 = "";

            String mURL = "https://api.service.example/api/Complain/issue-complain-mapping-get";
            Log.e(tag, "mURL: " + mURL);
            ApiClient.sendRequest(this.context, mURL, 0, mRequestBody2, mparams2, mheader2, new IssueMappingCallback(this));
        } catch (Exception e2) {
            e2.printStackTrace();
            AppUtils.showStatusDialog(this.context, this.context.getResources().getString(R.string.Error), getResources().getString(R.string.something_wrong), 0);
        }
        // View lookups and listener wiring follow the two requests; every listener is built with
        // this activity.
        this.toolbar = findViewById(R.id.aeps_toolbar_raise_complaint);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        this.complaintTypeLayout = findViewById(R.id.aepsEdtLytComplaintType);
        this.issueTypeLayout = findViewById(R.id.aepsEdtLytIssueType);
        this.transactionIdLayout = findViewById(R.id.aepsEdtLytTransactionId);
        this.commentLayout = findViewById(R.id.aepsEdtLytComment);
        complaintTypeInput = findViewById(R.id.aepsEdtComplaintType);
        issueTypeInput = findViewById(R.id.aepsEdtIssueType);
        this.transactionIdInput = findViewById(R.id.aepsEdtTransactionId);
        // commentInput is a static field, assigned here without this.
        commentInput = findViewById(R.id.aepsEdtComment);
        this.submitButton = findViewById(R.id.aeps_btn_raise_complaint);
        this.dismissButton = findViewById(R.id.aeps_btn_dismiss);
        this.dismissButton.setOnClickListener(new DismissClickListener(this));
        this.complaintTypeLayout.setEndIconOnClickListener(new ComplaintTypeIconListener(this));
        complaintTypeInput.setOnClickListener(new ComplaintTypeClickListener(this));
        this.issueTypeLayout.setEndIconOnClickListener(new IssueTypeIconListener(this));
        issueTypeInput.setOnClickListener(new IssueTypeClickListener(this));
        complaintTypeInput.addTextChangedListener(new ComplaintTypeTextWatcher(this));
        complaintTypeInput.setOnFocusChangeListener(new ComplaintTypeFocusListener(this));
        issueTypeInput.addTextChangedListener(new IssueTypeTextWatcher(this));
        issueTypeInput.setOnFocusChangeListener(new IssueTypeFocusListener(this));
        this.transactionIdInput.addTextChangedListener(new TransactionIdTextWatcher(this));
        this.transactionIdInput.setOnFocusChangeListener(new TransactionIdFocusListener(this));
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        commentInput.setOnFocusChangeListener(new CommentFocusListener(this));
        // Submission goes to SubmitClickListener; no validation happens in this class.
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Returns the issues for the current complaint type; which issue field is compared depends on
     * the matching complaint item's service flag.
     */
    public final ArrayList<IssueTypeItem> filterIssueItems() {
        ArrayList<IssueTypeItem> issueViewItems = new ArrayList<>();
        if (!TextUtils.isEmpty(complaintType)) {
            issueViewItems.clear();
            for (int h1 = 0; h1 < this.complaintItems.size(); h1++) {
                // Example: complaintType "X" and isService false match a complaint item with type
                // "X" and serviceFlag false; issues whose complaintType is "X" are then collected,
                // and a second matching item would add them again.
                if (this.complaintItems.get(h1).type.equals(complaintType) && this.complaintItems.get(h1).serviceFlag.equals(Boolean.valueOf(isService))) {
                    // Service complaints match on serviceComplaintType, the others on
                    // complaintType.
                    if (this.complaintItems.get(h1).serviceFlag.booleanValue()) {
                        for (int h2 = 0; h2 < this.issueItems.size(); h2++) {
                            if (this.issueItems.get(h2).serviceComplaintType.equals(complaintType)) {
                                // The flag is set to the value the matching item already had, so
                                // it is unchanged.
                                isService = true;
                                issueViewItems.add(this.issueItems.get(h2));
                            }
                        }
                    } else {
                        for (int h2 = 0; h2 < this.issueItems.size(); h2++) {
                            if (this.issueItems.get(h2).complaintType.equals(complaintType)) {
                                isService = false;
                                issueViewItems.add(this.issueItems.get(h2));
                            }
                        }
                    }
                }
            }
            return issueViewItems;
        }
        // With an empty complaintType an empty list is returned. The loaded mapping is kept for
        // later calls.
        return issueViewItems;
    }

    /**
     * RESULT_OK (-1) when status is true, RESULT_CANCELED (0) otherwise, with the text under the
     * "Message" key in both cases.
     */
    public final void finishWithMessage(String message, boolean status) {
        if (status) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("Message", message);
            setResult(-1, resultIntent);
        } else {
            Intent resultIntent2 = new Intent();
            resultIntent2.putExtra("Message", message);
            setResult(0, resultIntent2);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
