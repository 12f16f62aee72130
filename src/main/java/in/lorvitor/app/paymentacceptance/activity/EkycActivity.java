/*
 * Shows the basic eKYC form and hands its behaviour to the shared listeners, each of which is
 * given this activity. Unlike the channel screen, it reads no intent extras and writes nothing to
 * the session. Its only logic of its own is copying a returned code into the Aadhaar field.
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

import app.payment.listener.AadhaarWatcher;
import app.payment.listener.AadhaarFocusListener;
import app.payment.listener.BackClickListener;
import app.payment.listener.ClearAadhaarListener;
import app.payment.listener.NextClickListener;

import in.lorvitor.app.paymentacceptance.R;

public class EkycActivity extends AppCompatActivity {

    public Context context;
    /**
     * Both start empty, and nothing in this class assigns them afterwards.
     */
    public String aadhaarValue = "", mobileValue="";
    public EkycModel ekycModel;
    public MaterialButton nextButton;
    public MaterialCheckBox consentCheckBox;
    public ProgressBar progressBar;
    public TextInputLayout aadhaarLayout;
    public TextInputEditText aadhaarEdit;
    public MaterialToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc);
        context = EkycActivity.this;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        aadhaarLayout = findViewById(R.id.ekycEdtLytAadhaar);
        TextInputLayout mobileLayout = findViewById(R.id.ekycEdtLytMobile);
        aadhaarEdit = findViewById(R.id.ekycEdtAadhaar);
        TextInputEditText mobileEdit = findViewById(R.id.ekycEdtMobile);
        nextButton = findViewById(R.id.ekycBtnNext);
        progressBar = findViewById(R.id.pbProgress);
        consentCheckBox = findViewById(R.id.checkbox);

        // Each listener gets this activity and acts through its public views. Those views are all
        // assigned above, before any of the listeners can run.
        aadhaarEdit.addTextChangedListener(new AadhaarWatcher(this));
        aadhaarEdit.setOnFocusChangeListener(new AadhaarFocusListener(this));
        aadhaarLayout.setEndIconOnClickListener(new ClearAadhaarListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));


    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("EkycActivity", "onActivityResult eKycMain: ");
        // Request 911 is the only one handled, and resultCode is ignored. A non-null "CODE" extra
        // is trimmed into the Aadhaar field, and that setText also fires the AadhaarWatcher
        // attached in onCreate.
        if (requestCode == 911) {
            if (data != null) {
                String stringIsoKeyValue;
                stringIsoKeyValue = data.getStringExtra("CODE");
                String s = stringIsoKeyValue;
                // Logs presence only, never the code itself.
                UiHelpers.logErrorConcat3("onActivityResult Code: ", s == null ? "absent" : "received", "EkycActivity");
                if (stringIsoKeyValue != null) {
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
