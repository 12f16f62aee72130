/*
 * Shows a PIN reset screen with the soft keyboard visible and the window resizing around it. The
 * mobile field is prefilled from the user held in LocalStore, and that value is also printed to
 * standard output. Toolbar navigation and the submit button are handled by listener classes that
 * receive this activity and can reach its public fields, including the ResetPinPresenter created
 * here.
 */
package in.lorvitor.app.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.listener.ResetPinFinishListener;
import app.ui.listener.ResetPinSubmitListener;
import app.db.LocalStore;
import app.receipt.ResetPinPresenter;

import in.lorvitor.app.R;

import java.io.PrintStream;

import app.ui.UiHelpers;

/**
 * <p>
 * ResetPinActivity class, reset user's pin.
 */

public class ResetPinActivity extends AppCompatActivity {
    public String logTag = ResetPinActivity.class.getSimpleName();

    public MaterialToolbar toolbar;

    public TextInputEditText mobileNoEdit;
    public TextInputEditText pinEdit;
    public TextInputEditText confirmPinEdit;
    public MaterialButton submitButton;

    /**
     * Only mobileNo is assigned in this class, from the stored user; pin is left for other code.
     */
    public String mobileNo, pin;
    public ResetPinPresenter resetPinHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_pin);

        /*
         * Resize the layout for the soft keyboard and show the keyboard
         * when the screen opens.
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mobileNoEdit = findViewById(R.id.etResetPinMobileNo);
        pinEdit = findViewById(R.id.etResetPinPin);
        confirmPinEdit = findViewById(R.id.etResetPinConfirmPin);
        submitButton = findViewById(R.id.btnResetPinSubmit);

        // Created before the submit listener is attached, so the presenter exists by the time a
        // tap can reach it.
        resetPinHelper = new ResetPinPresenter();

        toolbar = findViewById(R.id.toolbarResetPin);

        // Set toolbar properties
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ResetPinFinishListener(this));

        LocalStore localStore = new LocalStore(this);
        // The number comes from LocalStore's stored user and is both shown in the field and kept
        // in mobileNo.
        mobileNo = localStore.getUser().mobile;
        mobileNoEdit.setText(mobileNo);
        PrintStream out = System.out;
        UiHelpers.printConcat("stringMobileNumber:", mobileNo, out);

        submitButton.setOnClickListener(new ResetPinSubmitListener(this));
    }
}
