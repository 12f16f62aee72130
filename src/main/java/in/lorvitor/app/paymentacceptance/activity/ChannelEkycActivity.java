/*
 * Collects the channel eKYC entry data. onCreate copies channel, session and company values from
 * the launching intent and writes token, random, user data and company code into SessionManager.
 * It then binds the Aadhaar form and shows the channel name. Input handling goes to the Channel*
 * listeners, each constructed with this activity, so they work through its public fields and
 * views. A result for request 911 fills the Aadhaar field with the returned code, and that in turn
 * runs the text watcher.
 */
package in.lorvitor.app.paymentacceptance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.ui.EkycModel;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.payment.listener.ChannelAadhaarFocusListener;
import app.payment.listener.ChannelAadhaarWatcher;
import app.payment.listener.ChannelBackClickListener;
import app.payment.listener.ChannelClearAadhaarListener;
import app.payment.listener.ChannelNextClickListener;

import app.payment.util.SessionManager;

import in.lorvitor.app.paymentacceptance.R;

public class ChannelEkycActivity extends AppCompatActivity {

    public Context context;
    /**
     * Each of these starts as "" but is overwritten in onCreate by getStringExtra, which yields
     * null for a missing extra. A launch without "channelId", for example, leaves channelId null
     * rather than empty. channelName has no initializer and stays null until onCreate sets it.
     */
    public String token = "", random = "", userDetails = "", fType = "", compCode = "",
            mobileNumber = "", aadhaarNumber = "", resendOtpFlag = "", channelId = "",
            appName = "App", channelName;
    public EkycModel ekycModel;

    public MaterialButton nextButton;
    public MaterialCheckBox consentCheckBox;
    public ProgressBar progressBar;
    public TextInputLayout aadhaarLayout;
    public TextInputEditText aadhaarEdit;
    public MaterialTextView channelNameText;
    public MaterialToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_ekyc);
        context = ChannelEkycActivity.this;

        Intent intent = getIntent();
        resendOtpFlag = intent.getStringExtra("resendOtpFlag");
        channelId = intent.getStringExtra("channelId");
        channelName = intent.getStringExtra("channelName");
        token = intent.getStringExtra("token");
        random = intent.getStringExtra("random");
        intent.getStringExtra("uniqueID");
        userDetails = intent.getStringExtra("userDetails");
        compCode = intent.getStringExtra("Comp_Code");
        intent.getStringExtra("latitude");
        intent.getStringExtra("longitude");
        intent.getStringExtra("Business_name");
        intent.getStringExtra("Business_Address");
        intent.getStringExtra("AEPS_Internal_Cancel_Alert_Visibility");
        fType = intent.getStringExtra("FType");

        // Token and random go through SessionManager's own save methods, while user data and
        // company code are put straight on its editor under "user_data" and "comp_code". Each
        // commit writes synchronously before the next step runs.
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.saveToken(token);
        sessionManager.saveRandom(random);
        sessionManager.prefsEditor.putString("user_data", userDetails);
        sessionManager.prefsEditor.commit();
        sessionManager.prefsEditor.putString("comp_code", compCode);
        sessionManager.prefsEditor.commit();

        System.out.println("getCompCode:" + sessionManager.sharedPreferences.getString("comp_code", ""));
        System.out.println("stringCompCode:" + compCode);
        System.out.println("stringChannelId:" + channelId);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ChannelBackClickListener(this));

        aadhaarLayout = findViewById(R.id.ekycEdtLytAadhaar);
        TextInputLayout mobileLayout = findViewById(R.id.ekycEdtLytMobile);
        aadhaarEdit = findViewById(R.id.ekycEdtAadhaar);
        TextInputEditText mobileEdit = findViewById(R.id.ekycEdtMobile);
        nextButton = findViewById(R.id.ekycBtnNext);
        progressBar = findViewById(R.id.pbProgress);
        consentCheckBox = findViewById(R.id.checkbox);
        channelNameText=findViewById(R.id.tvChannelEKycChannelName);

        // All four listeners receive this activity itself. The views they may touch are looked up
        // just above, so they are assigned before any callback can fire.
        aadhaarEdit.addTextChangedListener(new ChannelAadhaarWatcher(this));
        aadhaarEdit.setOnFocusChangeListener(new ChannelAadhaarFocusListener(this));
        aadhaarLayout.setEndIconOnClickListener(new ChannelClearAadhaarListener(this));
        nextButton.setOnClickListener(new ChannelNextClickListener(this));

        // channelName comes unchecked from the intent; a null here leaves the text view empty.
        channelNameText.setText(channelName);
    }

    /**
     * Only request code 911 is handled, and resultCode is not checked. Any returned intent for
     * that code puts its "CODE" extra, when present, into the Aadhaar field, trimmed of surrounding whitespace.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ChannelEkycActivity", "onActivityResult eKycMain: ");
        if (requestCode == 911) {
            if (data != null) {
                String stringIsoKeyValue;
                stringIsoKeyValue = data.getStringExtra("CODE");
                String s = stringIsoKeyValue;
                // Only whether the code arrived is logged, never its value.
                UiHelpers.logErrorConcat3("onActivityResult Code: ", s == null ? "absent" : "received", "ChannelEkycActivity");
                if (stringIsoKeyValue != null) {
                    // setText also fires the ChannelAadhaarWatcher added in onCreate, so a
                    // returned code is handled like typed input.
                    aadhaarEdit.setText(stringIsoKeyValue.trim());
                }
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
