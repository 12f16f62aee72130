package in.lorvitor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.listener.ForgotPasswordCloseListener;
import app.ui.listener.ForgotPasswordResponseListener;
import app.receipt.ForgotPasswordOtpDialog;
import app.network.ApiClient;
import app.config.ApiConfig;

import in.lorvitor.app.R;

import java.util.HashMap;

/**
 * Takes a mobile number and requests a password reset for it. The OTP dialog is opened separately
 * through showOtpDialog.
 */
public class ForgotPasswordScreen extends AppCompatActivity {

    public String tag = ForgotPasswordScreen.class.getSimpleName();
    public Context context;
    public MaterialToolbar toolbar;
    public ForgotPasswordOtpDialog otpDialog;
    public TextInputLayout mobileLayout;
    public TextInputEditText mobileInput;
    public Button sendOtpButton;
    public ProgressBar progressBar;
    public static final int defaultCode = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_screen);

        context = ForgotPasswordScreen.this;
        otpDialog = new ForgotPasswordOtpDialog();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ForgotPasswordCloseListener(ForgotPasswordScreen.this));

        mobileLayout = findViewById(R.id.txt_lyt_edt_mobile);
        mobileInput = findViewById(R.id.edt_mobile);
        sendOtpButton = findViewById(R.id.btnSendOTP);
        progressBar = findViewById(R.id.pbCircularProgress);

        sendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valid = true;

                // The trimmed input must be exactly 10 characters. Any other length shows the
                // error and sends nothing.
                if (UiHelpers.trimmedLengthOf(mobileInput) != 10) {
                    UiHelpers.showErrorFromResource(context, R.string.mobileError, mobileLayout);
                    valid = false;
                }
                if (valid) {

                    // The text is cleared and the button disabled, so repeated taps cannot start
                    // more requests while the progress bar shows.
                    sendOtpButton.setText("");
                    sendOtpButton.setEnabled(false);
                    // show progress
                    UiHelpers.setBarVisibility(progressBar, View.VISIBLE).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendForgotPinReq();
                        }
                    }, 200);

                }
            }
        });
    }

    private void sendForgotPinReq() {

        try {
            String mobileNumber = mobileInput.getText().toString().trim();
            HashMap<String, String> mHeaderList = new HashMap<>();
            HashMap<String, String> mRequestParam = new HashMap<>();
            // The trimmed mobile number is appended directly to the URL, and the header and
            // parameter maps are sent empty.
            String mURL = ApiConfig.forgotPasswordUrl + mobileNumber;

            Log.e(tag, "mURL: " + mURL);
            ApiClient.sendRequest(context, mURL, 0, "", mRequestParam,
                    mHeaderList, new ForgotPasswordResponseListener(ForgotPasswordScreen.this));
        } catch (Exception e) {
            // Exceptions while building or sending the request are printed and not rethrown.
            e.printStackTrace();
        }

    }

    /**
     * Reuses the otpDialog instance created in onCreate and gives it the trimmed number under the
     * "MobileNumber" key.
     */
    public static void showOtpDialog(ForgotPasswordScreen screen) {

        Bundle args = new Bundle();
        args.putString("MobileNumber", screen.mobileInput.getText().toString().trim());
        screen.otpDialog.setArguments(args);
        screen.otpDialog.setCancelable(false);
        screen.otpDialog.show(screen.getSupportFragmentManager(), screen.tag);

    }

}
