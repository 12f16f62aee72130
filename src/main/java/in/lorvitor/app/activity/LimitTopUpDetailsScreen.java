/*
 * Shows the account details passed in the intent extras for a limit top-up, and collects an amount
 * and a remark. The proceed button is handled by LimitTopUpClickListener, which receives the whole
 * activity and so can read the public inputs and fields. resetProceedButton is the static helper
 * that puts the button back after an attempt fails.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.listener.LimitTopUpClickListener;

import in.lorvitor.app.R;

public class LimitTopUpDetailsScreen extends AppCompatActivity {
    public Context context;
    public MaterialTextView companyCodeView, businessNameView, userTypeView, mobileView, parentNameView;
    public EditText amountInput, remarkInput;
    public LinearLayout contentLayout;
    public MaterialButton proceedButton;
    public ProgressBar progressBar;
    public String recordId, source, companyCode, businessName, mobileNumber, userType, parentName;
    public String screenName = LimitTopUpDetailsScreen.class.getSimpleName();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_top_up_details_screen);
        this.context = this;
        companyCodeView = findViewById(R.id.tvCompCode);
        businessNameView = findViewById(R.id.tvBusinessName);
        userTypeView = findViewById(R.id.tvUserType);
        mobileView = findViewById(R.id.tvMobileNumber);
        parentNameView = findViewById(R.id.tvParentName);
        contentLayout = findViewById(R.id.lytMain);
        amountInput = findViewById(R.id.etAmount);
        remarkInput = findViewById(R.id.etRemark);
        proceedButton = findViewById(R.id.btnProceed);
        progressBar = findViewById(R.id.pbProgress);
        Bundle bundle = getIntent().getExtras();
        // Without extras, every string stays null, and setText(null) shows an empty view.
        if (bundle != null) {
            // recordId and source are kept on the activity for other code; they are not shown.
            recordId = bundle.getString("id");
            source=bundle.getString("from");
            companyCode = bundle.getString("cmpCd");
            businessName = bundle.getString("bsNm");
            mobileNumber = bundle.getString("mobNo");
            userType = bundle.getString("usrTyp");
            parentName = bundle.getString("parNm");
        }
        companyCodeView.setText(companyCode);
        businessNameView.setText(businessName);
        userTypeView.setText(userType);
        mobileView.setText(mobileNumber);
        parentNameView.setText(parentName);
        proceedButton.setOnClickListener(new LimitTopUpClickListener(this));
    }
    public static void resetProceedButton(LimitTopUpDetailsScreen activity) {
        // Hides the progress bar, re-enables the button, restores its "Proceed" label and shakes
        // it.
        Animation shakeError = AnimationUtils.loadAnimation(activity.context, R.anim.shake);
        activity.progressBar.setVisibility(View.GONE);
        activity.proceedButton.setEnabled(true);
        activity.proceedButton.setText(activity.getResources().getString(R.string.Proceed));
        activity.proceedButton.startAnimation(shakeError);
    }
}
