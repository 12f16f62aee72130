/*
 * Lets the user choose a six character PIN, typed twice, and stores it once both entries match.
 * The screen first shows the stored user's name as text and in an avatar. Any edit to either field
 * clears the errors on both layouts, so a stale message never stays once the user starts
 * correcting. On a valid click the PIN is written to preferences and flags for the saved PIN and
 * the user's mobile are set. The app then restarts its task on VerifyPinScreen before
 * ActivityNavigator is called.
 */
package in.lorvitor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.aeps.util.ActivityNavigator;
import app.db.LocalStore;
import app.model.AvatarUser;
import app.model.UserProfile;
import app.response.PrefsManager;

import in.lorvitor.app.R;
import in.lorvitor.app.ui.AvatarView;

public class SetPinScreen extends AppCompatActivity {

    // Current screen activity
    public FragmentActivity context;

    // Get user pin details
    public TextInputLayout pinLayout,confirmPinLayout;
    public TextInputEditText pinInput,confirmPinInput;

    // Set pin button
    public Button setupButton;

    public TextView nameView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin_screen);

        context =  this;

        // User personal details
        nameView = findViewById(R.id.tvName);

        // User pin details
        pinLayout = findViewById(R.id.tilPin);
        confirmPinLayout = findViewById(R.id.tilConfirmPin);

        pinInput = findViewById(R.id.etPin);
        confirmPinInput = findViewById(R.id.etConfirmPin);

        setupButton = findViewById(R.id.btnSetupPin);

        LocalStore localStore = new LocalStore(context);
        // A stored user must exist, because its name fields are read directly for the avatar and
        // the title.
        UserProfile userProfile = localStore.getUser();

        AvatarUser user = new AvatarUser();
        user.name = userProfile.firstName+" "+userProfile.lastName;
        user.color = ContextCompat.getColor(context,R.color.colorSecondaryVariant);

        AvatarView avtarUser = findViewById(R.id.avtarUser);
        avtarUser.setUser(user);

        nameView.setText(new StringBuilder().append(userProfile.firstName).append(" ").append(userProfile.lastName).toString());

        pinInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Both layouts are cleared, not just this field's, because the mismatch
                        // error sits on the confirm layout even when either field may be at fault.
                        pinLayout.setError(null);
                        confirmPinLayout.setError(null);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                }
        );

        confirmPinInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        pinLayout.setError(null);
                        confirmPinLayout.setError(null);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                }
        );

        setupButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order and stop at the first failure: PIN length, then
                        // confirm length, then equality. Lengths are counted after trimming, so "
                        // 123456 " passes as six characters.
                        boolean validPin = pinInput.getText().toString().trim().length() == 6;

                        if(!validPin){
                            pinLayout.setError(getResources().getString(R.string.PIN_length_6_msg));

                            validPin = false;
                        }else if (!(confirmPinInput.getText().toString().trim().length() == 6)) {
                            // Reached only when the first PIN already has six characters.
                            confirmPinLayout.setError(getResources().getString(R.string.Confirm_PIN_lenght_6_msg));

                            validPin = false;
                        }else if (pinInput.getText().toString().trim().compareTo(confirmPinInput.getText().toString().trim()) != 0) {
                            // compareTo returns 0 only for identical strings, so this fires
                            // whenever the trimmed entries differ, e.g. 123456 and 123457.
                            confirmPinLayout.setError(getResources().getString(R.string.PIN_and_Confirm_PIN_valid_msg));

                            validPin = false;
                        }

                        if (validPin) {
                            PrefsManager prefsManager = new PrefsManager(context);

                            // The trimmed text is parsed as a decimal int, so leading zeros are
                            // not kept: 012345 is stored as 12345.
                            int pin = Integer.parseInt(pinInput.getText().toString().trim());

                            // Written through the static PrefsManager editor and committed
                            // synchronously before the saved flag is set.
                            PrefsManager.editor.putInt("user_pin", pin);
                            PrefsManager.editor.commit();
                            prefsManager.setUserPinSaved(Boolean.TRUE);

                            LocalStore localStore = new LocalStore(context);
                            UserProfile userProfile = localStore.getUser();

                            prefsManager.setDiffDevicePin(userProfile.mobile);

                            Intent intent = new Intent(context, VerifyPinScreen.class);
                            // NEW_TASK with CLEAR_TASK removes this screen and every activity
                            // under it from the back stack, so back cannot return to PIN setup.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);

                            ActivityNavigator activityNavigator = new ActivityNavigator(context);
                            activityNavigator.navigate(0);
                        }
                    }
                }
        );
    }
}
