/*
 * Shows a reset-password form whose mobile field is filled in advance from the user saved in
 * LocalStore. The two password fields and the submit button are handled by
 * ResetPasswordClickListener, which is given this activity. The keyboard opens with the screen.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import core.app.main.listeners.ResetPasswordNavigationListener;
import app.ui.listener.ResetPasswordClickListener;
import app.db.LocalStore;
import app.receipt.ResetPasswordOtpFragment;

import in.lorvitor.app.R;

import java.io.PrintStream;

public class ResetPasswordActivity extends AppCompatActivity {
    public String logTag = ResetPasswordActivity.class.getSimpleName();
    public MaterialToolbar toolbar;
    public TextInputEditText mobileField, passwordField, confirmPasswordField;
    public MaterialButton submitButton;
    /**
     * mobileNumber is read from LocalStore in onCreate; passwordValue is not set in this class.
     */
    public String mobileNumber, passwordValue;
    public ResetPasswordOtpFragment helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Resize mode keeps the fields and button above the keyboard, and the visible state opens
        // the keyboard on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mobileField = findViewById(R.id.etResetPasswordMobileNo);
        passwordField = findViewById(R.id.etResetPasswordPassword);
        confirmPasswordField = findViewById(R.id.etResetPasswordConfirmPassword);
        submitButton = findViewById(R.id.btnResetPasswordSubmit);

        helper = new ResetPasswordOtpFragment();

        toolbar = findViewById(R.id.toolbarResetPass);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ResetPasswordNavigationListener(this));

        // Read once, so the field shows the stored mobile number as it was when the screen opened.
        mobileNumber = new LocalStore(this).getUser().mobile;
        mobileField.setText(mobileNumber);
        PrintStream out = System.out;
        UiHelpers.printConcat("stringMobileNumber:", mobileNumber, out);

        submitButton.setOnClickListener(new ResetPasswordClickListener(this));
    }
}
