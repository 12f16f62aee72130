package in.lorvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.listener.EkycAadhaarFocusListener;
import app.ui.listener.EkycNavigationClickListener;
import app.ui.listener.EkycNextClickListener;
import app.ui.listener.EkycAadhaarEndIconListener;
import app.ui.listener.EkycCardTextWatcher;
import app.receipt.OtpDialogFragment;

import in.lorvitor.app.R;

/**
 * Collects the card number and mobile number for eKYC. Text, focus, end-icon and click handling
 * live in listener classes that receive this activity.
 */
public class EkycActivity extends AppCompatActivity {

    public static final int defaultCode = 0;
    public MaterialToolbar toolbar;
    public String aadhaarText = "", mobileText = "";
    public Context context;
    public TextInputEditText aadhaarInput;
    public TextInputLayout aadhaarLayout;
    public MaterialButton nextButton;
    public MaterialCheckBox consentCheckBox;
    public ProgressBar progressBar;
    public OtpDialogFragment scanResult;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("EkycActivity", "onActivityResult eKycMain: ");
        // only results of request code 911 carry the card number
        if (requestCode == 911) {
            // A result without data leaves the field unchanged. resultCode is not checked, so any
            // result for this request that carries data fills the field.
            if (data != null) {
                String cardNumber = data.getStringExtra("CODE");

                Log.e("EkycActivity", "onActivityResult Code: " + cardNumber);
                // Setting the text also runs the EkycCardTextWatcher attached in onCreate.
                aadhaarInput.setText(cardNumber.trim());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc);

        context = EkycActivity.this;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new EkycNavigationClickListener(this));

        aadhaarLayout = findViewById(R.id.ekycEdtLytAadhaar);
        TextInputLayout inpLytMobile = findViewById(R.id.ekycEdtLytMobile);

        aadhaarInput = findViewById(R.id.ekycEdtAadhaar);
        TextInputEditText edtMobile = findViewById(R.id.ekycEdtMobile);

        nextButton = findViewById(R.id.ekycBtnNext);
        progressBar = findViewById(R.id.pbProgress);
        consentCheckBox = findViewById(R.id.checkbox);

        // The listeners are attached after every view lookup, so the fields they can reach through
        // the activity are already set.
        aadhaarInput.addTextChangedListener(new EkycCardTextWatcher(EkycActivity.this));

        aadhaarInput.setOnFocusChangeListener(new EkycAadhaarFocusListener(this));

        aadhaarLayout.setEndIconOnClickListener(new EkycAadhaarEndIconListener(this));

        nextButton.setOnClickListener(new EkycNextClickListener(this));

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
