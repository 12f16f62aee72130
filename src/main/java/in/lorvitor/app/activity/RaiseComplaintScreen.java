/*
 * Runs a complaint form: it takes the complaint type, service flag and transaction id from the
 * launching intent, then starts two requests with a Bearer token (handled by
 * RaiseComplaintSelectCallback and RaiseComplaintListCallback) to load the lists the dropdowns
 * draw from. Every field, icon and button gets a listener built around this activity, so those
 * listeners read and write its public and static fields. getFilteredIssueTypes narrows the loaded
 * lists to the chosen complaint type, showStatusDialog reports an outcome, and finishWithResult
 * hands a message back to the caller.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import app.transaction.AppUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.config.ApiConfig;
import app.ui.listener.ComplaintOpenListener;
import app.ui.listener.ComplaintTypeClickListener;
import core.app.main.listeners.ComplaintTypeFocusListener;
import core.app.main.listeners.ComplaintTypeTextWatcher;
import core.app.main.listeners.CommentTextWatcher;
import core.app.main.listeners.IssueTypeClickListener;
import core.app.main.listeners.IssueTypeFocusListener;
import core.app.main.listeners.IssueTypeTextWatcher;
import app.ui.listener.RaiseComplaintCancelListener;
import app.ui.listener.RaiseComplaintClickListener;
import app.ui.listener.RaiseComplaintConfirmListener;
import core.app.main.listeners.RaiseComplaintDismissListener;
import app.ui.listener.RaiseComplaintFocusListener;
import app.ui.listener.RaiseComplaintListCallback;
import app.ui.listener.RaiseComplaintSelectCallback;
import core.app.main.listeners.RaiseComplaintSubmitListener;
import core.app.main.listeners.TransactionIdTextWatcher;
import app.core.net.body.ComplainTypeOption;
import app.core.net.body.ServiceIssue;
import app.receipt.ComplaintTypeDialogFragment;
import core.app.main.fragments.ComplaintSelectDialogFragment;
import app.response.PrefsManager;
import app.response.DialogUtils;
import app.network.ApiClient;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RaiseComplaintScreen extends AppCompatActivity {
    public Context context;
    public static final String logTag= RaiseComplaintScreen.class.getSimpleName();
    public MaterialToolbar toolbar;
    /**
     * Static, so these values are shared by all instances and outlive one; onCreate only
     * overwrites complaintType and isService when the intent carries their keys.
     */
    public static String complaintType;
    public static String issueType;
    public static String complaintTypeLabel;
    public static String issueTypeLabel;
    /**
     * Compared against each entry's own flag in getFilteredIssueTypes and rewritten there when a
     * match is found.
     */
    public static boolean isService;
    public String transactionId;
    public TextInputEditText transactionIdField;
    public TextInputEditText commentField;
    public MaterialButton raiseButton,dismissButton;
    /**
     * Holds ServiceIssue entries despite the name; getFilteredIssueTypes returns items from this
     * list.
     */
    public ArrayList<ServiceIssue> complaintTypeList= new ArrayList<>();
    /**
     * Holds ComplainTypeOption entries; getFilteredIssueTypes uses it only to decide which
     * complaintTypeList items to pick.
     */
    public ArrayList<ComplainTypeOption> issueTypeList= new ArrayList<>();
    public TextInputLayout complaintTypeLayout;
    public TextInputLayout issueTypeLayout;
    public TextInputLayout transactionIdLayout;
    public TextInputLayout commentLayout;
    /**
     * Static views; each onCreate rebinds them to the new layout.
     */
    public static TextInputEditText complaintTypeField;
    public static TextInputEditText issueTypeField;
    public ComplaintSelectDialogFragment complaintTypes;
    public ComplaintTypeDialogFragment issueTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_raise_complaint);
        Bundle extras=getIntent().getExtras();
        context=this;
        // Each key is read only if present, so a missing key leaves whatever value the field
        // already had.
        if (extras != null) {
             if (extras.containsKey("complaintType")) {
                complaintType=extras.getString("complaintType");
            }
             if (extras.containsKey("isService")) {
                isService=extras.getBoolean("isService");
            }
             if (extras.containsKey("transactionId")) {
                transactionId=extras.getString("transactionId");
            }
        }
        try {
            // A PrefsManager is built with this context before the static getUserToken is read;
            // the second request does the same.
            new PrefsManager(context);
            HashMap<String, String> headers = new HashMap<>();
            String authorization = "Bearer "+ PrefsManager.getUserToken();
            headers.put("Authorization", authorization);
            HashMap<String, String> mParameters = new HashMap<>();
            Log.e(logTag, "mRequestBody: ");

            String mURL = ApiConfig.complaintTypeUrl;
            // Sent with method argument 0, an empty body string and no parameters; any exception
            // while building or issuing it shows the generic error dialog instead of crashing.
            ApiClient.request(context, mURL,0, "", mParameters, headers,new RaiseComplaintSelectCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showStatusDialog(context,context.getResources().getString(R.string.Error),getResources().getString(R.string.something_wrong),0);
        }

        // Separate try block, so a failure in the first request does not stop this one.
        try {
            new PrefsManager(context);
            HashMap<String, String> headers = new HashMap<>();
            String auth = "Bearer " + PrefsManager.getUserToken();
            headers.put("Authorization", auth);
            HashMap<String, String> body = new HashMap<>();
            String mUrl = ApiConfig.complaintIssueUrl;
            Log.e(logTag, "mURL: " + mUrl);

            ApiClient.request(context, mUrl,0, "", body, headers, new RaiseComplaintListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showStatusDialog(context,context.getResources().getString(R.string.Error),getResources().getString(R.string.something_wrong),0);
        }

        toolbar=findViewById(R.id.aeps_toolbar_raise_complaint);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new RaiseComplaintCancelListener(this));

        complaintTypeLayout=findViewById(R.id.aepsEdtLytComplaintType);
        issueTypeLayout=findViewById(R.id.aepsEdtLytIssueType);
        transactionIdLayout=findViewById(R.id.aepsEdtLytTransactionId);
        commentLayout=findViewById(R.id.aepsEdtLytComment);
        complaintTypeField =findViewById(R.id.aepsEdtComplaintType);
        issueTypeField =findViewById(R.id.aepsEdtIssueType);
        transactionIdField =findViewById(R.id.aepsEdtTransactionId);
        commentField =findViewById(R.id.aepsEdtComment);
        raiseButton=findViewById(R.id.aeps_btn_raise_complaint);
        dismissButton=findViewById(R.id.aeps_btn_dismiss);

        // Both type fields open from two places, the layout's end icon and a tap on the field,
        // each with its own listener.
        dismissButton.setOnClickListener(new RaiseComplaintDismissListener(this));
        complaintTypeLayout.setEndIconOnClickListener(new ComplaintTypeClickListener(this));
        complaintTypeField.setOnClickListener(new RaiseComplaintClickListener(this));
        issueTypeLayout.setEndIconOnClickListener(new IssueTypeClickListener(this));
        issueTypeField.setOnClickListener(new ComplaintOpenListener(this));
        complaintTypeField.addTextChangedListener(new ComplaintTypeTextWatcher(this));
        complaintTypeField.setOnFocusChangeListener(new ComplaintTypeFocusListener(this));
        issueTypeField.addTextChangedListener(new IssueTypeTextWatcher(this));
        issueTypeField.setOnFocusChangeListener(new IssueTypeFocusListener(this));
        transactionIdField.addTextChangedListener(new TransactionIdTextWatcher(this));
        commentField.addTextChangedListener(new CommentTextWatcher(this));
        commentField.setOnFocusChangeListener(new RaiseComplaintFocusListener(this));
        raiseButton.setOnClickListener(new RaiseComplaintSubmitListener(this));
    }

    /**
     * Static, so it takes the activity and a context separately; the button label is read through
     * activity.context, and the dialog is built with the context argument.
     */
    public static void showStatusDialog(RaiseComplaintScreen activity ,Context context,String title,String desc, int icon, String message){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.transaction_status_dialog, null);
        TextView tvTitle= dialogView.findViewById(R.id.tvDialogTitle);
        TextView tvDesc= dialogView.findViewById(R.id.tvDialogDesc);
        ImageView imgStatusIcon= dialogView.findViewById(R.id.imgStatusIcon);
        Button btnHome= dialogView.findViewById(R.id.btnHome);
        UiHelpers.setButtonTextFromResource(activity.context, R.string.Okay, btnHome);

        // 0 gives the sad face, 1 the happy face, 2 the warning face; any other value leaves the
        // image from the layout.
        switch (icon){
            case 0:
                imgStatusIcon.setImageResource(R.drawable.ic_sad_face);
                break;
            case 1:
                imgStatusIcon.setImageResource(R.drawable.ic_happy_face);
                break;
            case 2:
                imgStatusIcon.setImageResource(R.drawable.ic_warning_face);
                break;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        // Not cancelable, so the Okay button is the only way out of the dialog.
        dialogBuilder.setCancelable(false);
        AlertDialog alertDialog = dialogBuilder.create();
        // This method never calls show() itself; the built dialog, its window and the title view
        // go to UiHelpers.showDialogWithText.
        UiHelpers.showDialogWithText(0, alertDialog.getWindow(), alertDialog
                 ,tvTitle ,title);
        tvDesc.setText(desc);

        // The message passes through to RaiseComplaintConfirmListener together with the dialog and
        // activity.
        btnHome.setOnClickListener(new RaiseComplaintConfirmListener(activity,alertDialog,message));

    }

    /**
     * Returns an empty list when complaintType is null or empty. For each issueTypeList entry
     * whose complainTypeId equals complaintType and whose isService equals the static flag, it
     * adds complaintTypeList items matched by serviceName (service entries) or by complainTypeId
     * (others). Each matching entry adds its items again: with complaintType "7", isService false,
     * two matching entries and one complaintTypeList item with complainTypeId "7", the result
     * holds that item twice.
     */
    public final ArrayList<ServiceIssue> getFilteredIssueTypes() {
        ArrayList<ServiceIssue> filteredList=new ArrayList<>();
        if(!TextUtils.isEmpty(complaintType)){
            filteredList.clear();
            for (int i = 0; i< issueTypeList.size(); i++)
                if (issueTypeList.get(i).complainTypeId.equals(complaintType) && issueTypeList.get(i).isService.equals(isService)) {
                    if(issueTypeList.get(i).isService){
                        for (int j = 0; j< complaintTypeList.size(); j++)
                            if(complaintTypeList.get(j).serviceName.equals(complaintType)){
                                isService=true;
                                filteredList.add(complaintTypeList.get(j));
                            }
                    }else {
                        for (int j = 0; j< complaintTypeList.size(); j++)
                            if(complaintTypeList.get(j).complainTypeId.equals(complaintType)){
                                isService=false;
                                filteredList.add(complaintTypeList.get(j));
                            }
                    }
            }
        }else
            filteredList.clear();
        return filteredList;
    }

    /**
     * The caller receives the message under the "Message" extra both on success (RESULT_OK) and on
     * failure (RESULT_CANCELED).
     */
    public final void finishWithResult(String message,boolean isSuccess) {
        if(isSuccess) {
            Intent i= new Intent();
            i.putExtra("Message",message);
            setResult(RESULT_OK,i);
        } else {
            Intent i= new Intent();
            i.putExtra("Message",message);
            setResult(RESULT_CANCELED,i);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
