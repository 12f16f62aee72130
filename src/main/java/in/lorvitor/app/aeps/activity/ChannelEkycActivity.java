/*
 * Collects an Aadhaar number for the eKYC step of one channel. The number is typed in or filled
 * from a scan result that comes back to onActivityResult. onCreate copies the launch extras into
 * public fields and saves the token, random, user data and company code through ActivityNavigator.
 * It then wires the views to listener objects, each built with this activity. When the caller asks
 * for it, a cancel-confirmation dialog is shown at launch.
 */
package in.lorvitor.app.aeps.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.aeps.activity.listener.AadhaarFocusListener;
import app.aeps.activity.listener.AadhaarSubmitListener;
import app.aeps.activity.listener.EkycCloseListener;
import app.aeps.activity.listener.EkycInputWatcher;
import app.aeps.activity.listener.NoOpDialogClickListener;
import app.aeps.activity.listener.PermissionDialogClickListener;
import app.aeps.activity.listener.ScannerLaunchListener;
import app.aeps.receipt.OtpDialogFragment;
import app.aeps.util.ActivityNavigator;

import in.lorvitor.app.aeps.R;

public class ChannelEkycActivity extends AppCompatActivity {

    public Context context;
    public TextInputLayout aadhaarLayout;
    public TextInputEditText aadhaarEdit;
    public MaterialButton nextButton;
    public ProgressBar progressBar;
    public MaterialCheckBox consentCheckBox;
    /**
     * Fixed at 0 in the static block below; nothing else in this activity writes it.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * The "" defaults are overwritten in onCreate by getStringExtra, which gives null for a
     * missing extra, so only ekycMode keeps its initial value.
     */
    public String token = "", random = "", stringChannelName, userDetails = "", uniqueId = "", latitude = "", longitude = "",
            businessName = "", businessAddress = "", cancelAlertVisibility = "", fType = "", compCode = "", stringChannelId = "",
            stringChannelType = "", stringTnxID = "", ekycMode = "App", resendOtpFlag = "";
    public MaterialToolbar materialToolbar;
    public MaterialTextView tvChannelName;
    public OtpDialogFragment ekycHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ChannelEkycActivity", "onActivityResult eKycMain: ");
        // Results with any other request code are ignored, and so is a result without a "CODE"
        // extra.
        if (requestCode == 911) {
            if (data != null) {
                String aadhaarNumberEncrypted = data.getStringExtra("CODE");
                // Only whether the code arrived is logged, never the value itself.
                Log.e("ChannelEkycActivity", "onActivityResult Code: " + (aadhaarNumberEncrypted == null ? "absent" : "received"));
                if (aadhaarNumberEncrypted != null) {
                    // setText also notifies the EkycInputWatcher attached in onCreate, just as
                    // typing would.
                    aadhaarEdit.setText(aadhaarNumberEncrypted.trim());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_ekyc);

        context = ChannelEkycActivity.this;

        Intent i = getIntent();
        // Every launch parameter arrives as a string extra. The keys must match the caller's
        // exactly, including their mixed case.
        resendOtpFlag = i.getStringExtra("resendOtpFlag");
        stringChannelId = i.getStringExtra("channelId");
        stringChannelName = i.getStringExtra("channelName");
        token = i.getStringExtra("token");
        random = i.getStringExtra("random");
        uniqueId = i.getStringExtra("uniqueID");
        userDetails = i.getStringExtra("userDetails");
        compCode = i.getStringExtra("Comp_Code");
        latitude = i.getStringExtra("latitude");
        longitude = i.getStringExtra("longitude");
        businessName = i.getStringExtra("Business_name");
        businessAddress = i.getStringExtra("Business_Address");
        cancelAlertVisibility = i.getStringExtra("AEPS_Internal_Cancel_Alert_Visibility");
        fType = i.getStringExtra("FType");

        ActivityNavigator act = new ActivityNavigator(ChannelEkycActivity.this);
        // Token and random are saved through the helper's setters. user_data and comp_code are
        // written straight through the shared editor, and each put is committed synchronously
        // before the next one.
        act.setToken(token);
        act.setRandom(random);
        ActivityNavigator.editor.putString("user_data", userDetails);
        ActivityNavigator.editor.commit();
        ActivityNavigator.editor.putString("comp_code", compCode);
        ActivityNavigator.editor.commit();
        System.out.println("getCompCode:" + act.getCompCode());
        System.out.println("stringCompCode:" + compCode);
        System.out.println("stringChannelId:" + stringChannelId);

        materialToolbar = findViewById(R.id.toolbar);
        materialToolbar.setNavigationOnClickListener(new EkycCloseListener(this));
        aadhaarLayout = findViewById(R.id.ekycEdtLytAadhaar);
        TextInputLayout mobileLayout = findViewById(R.id.ekycEdtLytMobile);
        aadhaarEdit = findViewById(R.id.ekycEdtAadhaar);
        TextInputEditText mobileEdit = findViewById(R.id.ekycEdtMobile);
        nextButton = findViewById(R.id.ekycBtnNext);
        progressBar = findViewById(R.id.pbProgress);
        consentCheckBox = findViewById(R.id.checkbox);
        tvChannelName = findViewById(R.id.tvChannelEKycChannelName);
        // Every listener is built with this activity, and the views it may reach are all assigned
        // just above.
        aadhaarEdit.addTextChangedListener(new EkycInputWatcher(this));
        aadhaarEdit.setOnFocusChangeListener(new AadhaarFocusListener(this));
        aadhaarLayout.setEndIconOnClickListener(new ScannerLaunchListener(this));
        nextButton.setOnClickListener(new AadhaarSubmitListener(this));
        tvChannelName.setText(stringChannelName);

        // The dialog appears only when the extra equals "true" in any letter case. Yes goes to
        // PermissionDialogClickListener and No to NoOpDialogClickListener.
        if (cancelAlertVisibility.equalsIgnoreCase("true")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.app_name);
            builder.setMessage(context.getResources().getString(R.string.Cancel_Ekyc_msg));
            builder.setPositiveButton(context.getResources().getString(R.string.Yes), new PermissionDialogClickListener(this));
            builder.setNegativeButton(context.getResources().getString(R.string.No), new NoOpDialogClickListener(this));
            builder.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }
}
