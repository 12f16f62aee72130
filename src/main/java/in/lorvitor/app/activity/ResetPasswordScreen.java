/*
 * Collects a new password twice, rates it with a strength bar while the user types, and checks
 * length and matching when a field loses focus and again when the reset button is tapped. Views
 * are looked up once in onCreate and shared by every listener and by resetPassword. The "token"
 * intent extra is read in onCreate and later sent as a bearer header. Once the button's checks
 * pass, resetPassword posts the trimmed password as JSON to ApiConfig.url through ApiClient, and
 * ResetPasswordCallback2 handles the reply. The static showStatusDialog builds a result dialog
 * whose button is wired to LoginRedirectListener.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.listener.LoginRedirectListener;
import app.ui.listener.ResetPasswordCallback2;
import app.ui.listener.ResetPasswordCloseListener;
import app.response.PasswordStrength;
import app.network.ApiClient;
import app.ui.drawable.PasswordStrengthDrawable;
import app.config.ApiConfig;

import in.lorvitor.app.R;

import java.util.HashMap;

import org.json.JSONObject;

public class ResetPasswordScreen extends AppCompatActivity  {

    public Context context;
    /**
     * Used as the log tag when resetPassword logs the request URL.
     */
    public String logTag = ResetPasswordScreen.class.getSimpleName();

    public MaterialToolbar toolbar;

    public TextInputLayout passwordLayout;
    public TextInputLayout confirmPasswordLayout;
    public TextInputEditText passwordEdit;
    public TextInputEditText confirmPasswordEdit;
    public Button resetButton;
    public ProgressBar progressBar;
    public ProgressBar passwordStrengthBar;
    public TextView passwordStrengthText;

    /**
     * Filled from the "token" extra in onCreate; stays null when the extra is absent.
     */
    public String token;

    /**
     * Builds a dialog from transaction_status_dialog whose button text is the Okay string and
     * whose click goes to a LoginRedirectListener for the given context; the dialog is not
     * cancelable, so back presses and outside taps do not close it.
     */
    public static void showStatusDialog(Context context, String title, String description, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.transaction_status_dialog, null);

        TextView tvDialogTitle = dialogView.findViewById(R.id.tvDialogTitle);
        TextView tvDialogDesc = dialogView.findViewById(R.id.tvDialogDesc);
        ImageView imgIcon = dialogView.findViewById(R.id.imgStatusIcon);
        Button btnHome = dialogView.findViewById(R.id.btnHome);
        UiHelpers.setButtonTextFromResource(context, R.string.Okay,btnHome);

        // The type picks the icon: 1 gives the happy face, 0 the sad face, 2 the warning face; any
        // other value leaves whatever icon the layout defines.
        switch (type) {
            case 1:
                imgIcon.setImageResource(R.drawable.ic_happy_face);
                break;
            case 0:
                imgIcon.setImageResource(R.drawable.ic_sad_face);
                break;
            case 2:
                imgIcon.setImageResource(R.drawable.ic_warning_face);
                break;
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(dialogView);
        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();
        // The title, the dialog and its window go to the helper, while the description is set
        // directly on its TextView afterwards.
        UiHelpers.showDialogWithText(0,alertDialog.getWindow(),alertDialog,tvDialogTitle, title);
        tvDialogDesc.setText(description);

        btnHome.setOnClickListener(new LoginRedirectListener(context));

    }


    /**
     * True only when both trimmed fields are non-empty and their trimmed texts are equal; for
     * example "pass1234 " and "pass1234" match, while two empty fields give false.
     */
    public final boolean passwordsMatch() {
        if (UiHelpers.trimmedLengthOf(passwordEdit) > 0
                && UiHelpers.trimmedLengthOf(confirmPasswordEdit) > 0) {
            if (UiHelpers.getTrimmedTextInput(passwordEdit).equals(
                    confirmPasswordEdit.getText().toString().trim()))
                return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout view into this activity
        setContentView(R.layout.activity_reset_password_screen);
        // Kept so the anonymous listeners and the ApiClient call can reach this activity as a
        // Context.
        context = this;

        // get toolbar
        toolbar = findViewById(R.id.toolbar);

        // Set toolbar properties
        setSupportActionBar(toolbar);
        // Toolbar navigation taps are handled by ResetPasswordCloseListener, which is given this
        // activity.
        toolbar.setNavigationOnClickListener(new ResetPasswordCloseListener(this));


        passwordLayout = findViewById(R.id.txt_lyt_sign_up_edt_pass);
        confirmPasswordLayout = findViewById(R.id.txt_lyt_sign_up_edt_confirm_pass);
        passwordEdit = findViewById(R.id.sign_up_edt_pass);
        confirmPasswordEdit = findViewById(R.id.sign_up_edt_confirm_pass);
        resetButton = findViewById(R.id.btnResetPassword);
        progressBar = findViewById(R.id.pbCircularProgress);
        passwordStrengthBar = findViewById(R.id.pbPasswordProgress);
        passwordStrengthText = findViewById(R.id.tv_password_strength);

        // The strength bar gets a custom drawable built from a fixed color and starts empty until
        // the first keystroke.
        PasswordStrengthDrawable bg =
                new PasswordStrengthDrawable(Color.parseColor("#EA4335"));
        passwordStrengthBar.setProgressDrawable(bg);
        passwordStrengthBar.setProgress(0);

        // Get arguments form Intent
        Bundle bundle = getIntent().getExtras();
        // When there are no extras or no "token" key, token stays null and resetPassword still
        // builds its header from it.
        if (bundle != null) {
            if (bundle.containsKey("token")) {
                token = bundle.getString("token");
            }
        }
        //for change the password strength as per password length
        passwordEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each change clears both error messages and then rates the whole current text,
            // showing the rating's string resource as the label.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordLayout.setError(null);
                confirmPasswordLayout.setError(null);
                PasswordStrength checkStrength = PasswordStrength.fromPassword(s.toString());
                passwordStrengthText.setText(checkStrength.msg);
                // The bar moves to 25, 50, 75 or 100 for weak, fair, good or strong; any other
                // message id leaves the bar where it was.
                switch (checkStrength.msg) {
                    case R.string.weak:
                        passwordStrengthBar.setProgress(25);
                        break;
                    case R.string.fair:
                        passwordStrengthBar.setProgress(50);
                        break;
                    case R.string.good:
                        passwordStrengthBar.setProgress(75);
                        break;
                    case R.string.strong:
                        passwordStrengthBar.setProgress(100);
                        break;
                }
            }
        });

        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Typing in the confirm field only clears both errors, so a stale mismatch message
            // disappears while the user corrects it.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordLayout.setError(null);
                confirmPasswordLayout.setError(null);
            }
        });


        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, a trimmed password under 8 characters shows the length error on
                // the password layout; when both fields reach 8 their texts are compared. Example:
                // password "secret12" (8 chars) with confirm "secret1" (7) only clears the
                // password error, with no mismatch shown yet.
                if (!hasFocus) {
                    if (UiHelpers.trimmedLengthOf(passwordEdit) >= 8) {
                        // The password length was already checked above, so in effect this branch
                        // depends on the confirm field reaching 8 characters.
                        if (UiHelpers.trimmedLengthOf(passwordEdit) >= 8 && UiHelpers.trimmedLengthOf(confirmPasswordEdit) >= 8) {
                            if (passwordsMatch()) {
                                passwordLayout.setError(null);
                                confirmPasswordLayout.setError(null);
                            } else {
                                UiHelpers.showErrorFromResource(ResetPasswordScreen.this.context, R.string.password_and_confirm_password_valid, ResetPasswordScreen.this.confirmPasswordLayout);

                            }
                        } else {
                            passwordLayout.setError(null);

                        }

                    } else {
                        UiHelpers.showErrorFromResource(ResetPasswordScreen.this.context, R.string.field_must_be_8_char_msg, ResetPasswordScreen.this.passwordLayout);
                    }
                }
            }
        });


        confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Under 8 trimmed characters the length error goes on the confirm layout;
                    // otherwise an empty password field returns with errors left as they are, and
                    // a mismatch puts the match error on the confirm layout.
                    if (UiHelpers.trimmedLengthOf(confirmPasswordEdit) >= 8) {
                        if (UiHelpers.trimmedLengthOf(ResetPasswordScreen.this.passwordEdit) <= 0 || UiHelpers.trimmedLengthOf(ResetPasswordScreen.this.confirmPasswordEdit) <= 0) {
                            return;
                        }
                        if (ResetPasswordScreen.this.passwordsMatch()) {
                            ResetPasswordScreen.this.confirmPasswordLayout.setError(null);
                        } else {
                            UiHelpers.showErrorFromResource(ResetPasswordScreen.this.context, R.string.password_and_confirm_password_valid, ResetPasswordScreen.this.confirmPasswordLayout);
                        }
                    } else {
                        UiHelpers.showErrorFromResource(ResetPasswordScreen.this.context, R.string.field_must_be_8_char_msg, ResetPasswordScreen.this.confirmPasswordLayout);
                    }
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Checks run in order (password length, confirm length, match), and only the first
                // failure shows an error. For example, a 6-character password with a wrong confirm
                // only reports the password length.
                boolean isValid = true;
                if (UiHelpers.trimmedLengthOf(passwordEdit) < 8) {
                    isValid = false;
                    UiHelpers.showErrorFromResource(ResetPasswordScreen.this.context, R.string.Password_field_8_msg, ResetPasswordScreen.this.passwordLayout);
                } else if (UiHelpers.trimmedLengthOf(confirmPasswordEdit) < 8) {
                    isValid = false;
                    UiHelpers.showErrorFromResource(ResetPasswordScreen.this.context, R.string.Confirm_password_valid_8_msg, ResetPasswordScreen.this.confirmPasswordLayout);
                } else if (!ResetPasswordScreen.this.passwordsMatch()) {
                    isValid = false;
                    UiHelpers.showErrorFromResource(ResetPasswordScreen.this.context, R.string.password_and_confirm_password_valid, ResetPasswordScreen.this.confirmPasswordLayout);
                }
                if (isValid) {
                    // The text is blanked, the spinner shown and the button disabled before the
                    // request so repeat taps do nothing; this class never re-enables it.
                    resetButton.setText("");
                    progressBar.setVisibility(View.VISIBLE);
                    resetButton.setEnabled(false);
                    // The Handler is built on the thread running onClick, which is the UI thread,
                    // so resetPassword runs there about 200 ms later.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ResetPasswordScreen.this.resetPassword();
                        }
                    }, 200);
                }
            }
        });
    }

    public static final int defaultValue = 0;

    /**
     * Builds an Authorization header of "Bearer " plus the token, a JSON body holding the trimmed
     * password under "b2b_user_new_password", and an empty param map, then hands all of them with
     * request method 1 to ApiClient.request with a callback wrapping this activity.
     */
    private void resetPassword() {
        try {

            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer " + token);

            // If building the JSON throws, the body stays an empty string and the request is still
            // sent.
            String mRequestBody = "";
            HashMap<String, String> param = new HashMap<>();
            int requestMethod = 1;
            String mURL = ApiConfig.url;

            String password = passwordEdit.getText().toString().trim();

            try {
                JSONObject json = new JSONObject();
                json.put("b2b_user_new_password", password);
                mRequestBody = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(logTag, "mURL: " + mURL);
            ApiClient.request(context, mURL, requestMethod, mRequestBody, param, headerParams,
                    new ResetPasswordCallback2(ResetPasswordScreen.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
