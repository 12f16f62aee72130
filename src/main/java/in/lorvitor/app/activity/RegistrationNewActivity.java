/*
 * Registration screen that binds the signup form and checks a fixed list of su paths, showing a
 * non-cancelable dialog if any exists. It resets the shared static status flags and reads an
 * optional "id" extra. When the id is present, a background thread asks that URL for its redirect
 * target without following it and takes the text after the last '='. The UI thread then requests
 * ApiConfig.registrationLinkUrl plus that id, with RegistrationResponseCallback handling the
 * reply. Finally each form listener is attached and handed this activity.
 */
package in.lorvitor.app.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.UiHelpers;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import core.app.main.listeners.RegistrationNavigationListener;
import core.app.main.listeners.RegistrationRootedDialogListener;
import app.ui.listener.RegistrationResponseCallback;
import app.ui.listener.RegistrationFinishListener;
import app.ui.listener.RegistrationTextWatcher;
import app.ui.listener.RegistrationInviteCodeWatcher;
import app.ui.listener.RegistrationSubmitClickListener;
import core.app.main.fragments.RegistrationOtpFragment;
import app.config.ApiConfig;
import app.network.ApiClient;

import in.lorvitor.app.R;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;

public class RegistrationNewActivity extends AppCompatActivity  {
    public RegistrationOtpFragment helper;
    public MaterialToolbar toolbar;
    public LinearLayout loginLayout;
    public Bundle intentExtras = new Bundle();
    public TextInputLayout inviteCodeLayout;
    public TextInputLayout mobileLayout;
    public TextInputEditText mobileField, passwordField, pinField, inviteCodeField;
    public CheckBox  termsCheckBox;
    public MaterialButton sendOtpButton;
    /**
     * Step flags are static, so they outlive any single activity instance; onCreate resets all
     * three to "0" before use.
     */
    public static String mobileStatus = "0";
    public static String inviteCodeStatus = "0";
    public static String otpStatus = "0";
    public String mobileValue = "";
    public String passwordValue = "";
    public String pinValue = "";
    public String inviteCodeValue = "";
    /**
     * Holds the "id" intent extra; it stays empty when there are no extras, and then the link
     * lookup further down is skipped.
     */
    public String uniqueId = "";
    public static boolean isRooted;
    // Partner ids of the invite link (RegistrationResponseCallback), sent on with the OTP step.
    public static String addedPartnerId = "", insertedById = "", userTypeId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_new);
        loginLayout = findViewById(R.id.llRegistrationNewMoveToLogin);
        inviteCodeLayout = findViewById(R.id.tilRegistrationInviteCode);
        mobileLayout = findViewById(R.id.tilRegistrationMobile);
        mobileField = findViewById(R.id.etRegistrationMobile);
        passwordField = findViewById(R.id.etRegistrationPassword);
        pinField = findViewById(R.id.etRegistrationPin);
        inviteCodeField = findViewById(R.id.etRegistrationInviteCode);
        termsCheckBox = findViewById(R.id.cbRegistrationTermsCondition);
        sendOtpButton = findViewById(R.id.btnRegistrationSendOtp);

        helper = new RegistrationOtpFragment();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new RegistrationNavigationListener(this));

        // getExtras() can return null, which replaces the empty Bundle set at declaration, hence
        // the null check below.
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            uniqueId = intentExtras.getString("id", "");
            PrintStream out = System.out;
            UiHelpers.printConcat("uniqueId:", uniqueId, out);
        }

        // Common su binary locations plus a superuser package path; finding any one of them counts
        // as a rooted device.
        String[] paths = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        };

        boolean rootFound = false;
        // Stops at the first existing path, so only that path is logged.
        for (String path : paths) {
            if (new File(path).exists()) {
                UiHelpers.printConcat("Rooted Device:", path, System.out);
                rootFound = true;
                break;
            }
        }

        if (rootFound) {
            String messages= getString(R.string.rooted_device_msg);
            View  view = LayoutInflater.from(this).inflate(R.layout.rooted_device_dialog, null);
            MaterialTextView tvMessage = view.findViewById(R.id.tvRootedDeviceDialogMessage);
            MaterialButton btnOkay = view.findViewById(R.id.btRootedDeviceDialogOkay);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(view);
            // Back presses and outside taps cannot dismiss the dialog; only the okay button's
            // listener handles it.
            dialogBuilder.setCancelable(false);
            AlertDialog alertDialog = dialogBuilder.create();
            // Colour int 0 is fully transparent ARGB, so only the inflated layout's own background
            // shows.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog.show();
            tvMessage.setText(messages);
            if (!isFinishing()) {
                alertDialog.show();
            }
            btnOkay.setOnClickListener(new RegistrationRootedDialogListener(this,alertDialog));
        }

        // Without this reset, flag values from an earlier registration screen would carry over
        // into this one.
        mobileStatus = "0";
        inviteCodeStatus = "0";
        otpStatus = "0";

        if (!uniqueId.equalsIgnoreCase("")) {
            // Lifts StrictMode thread checks for the calling thread, so disk or network work
            // started from it is not flagged.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            // The short link is resolved off the main thread; the id request is sent from it.
            new Thread(() -> {
                String str1 = uniqueId;
                String str2 = null;
                try {
                    // uniqueId must be a full URL here; a malformed one throws
                    // MalformedURLException, an IOException, which leaves str2 null and so the id
                    // is used unchanged.
                    URL url = new URL(str1);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
                    // With redirects not followed, the redirect response itself is read, so its
                    // Location header names the target rather than being consumed.
                    conn.setInstanceFollowRedirects(false);
                    str2 = conn.getHeaderField("Location");
                    conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println(str1 + "-->" + str2);
                // The deep link passes the id itself (not a short link); then there is no redirect and
                // the id is used as it is.
                String requiredString = str2 == null ? str1 : str2.substring(str2.lastIndexOf("=") + 1);
                System.out.println("Required_string::" + requiredString);
                // %3D is the percent-encoded '='. Example: a Location ending in "code=AB%3D" gives
                // "AB%3D" after the last '=', then "AB=". A Location with no '=' makes lastIndexOf
                // return -1, so substring(0) keeps the whole header.
                requiredString = requiredString.replace("%3D", "=");
                // Copied into a final local so the UI-thread lambda can capture it, since
                // requiredString is reassigned above.
                String linkId = requiredString;
                runOnUiThread(() -> {
                    try {
                        // The link id is appended directly to the configured base URL; the
                        // parameter and header maps are sent empty.
                        String mUrl = ApiConfig.registrationLinkUrl;
                        mUrl += linkId;
                        Log.e("RegistrationNewActivity", "mURL: " + mUrl);
                        HashMap<String, String> headers = new HashMap<>();
                        HashMap<String, String> parameters = new HashMap<>();
                        ApiClient.request(this, mUrl, 0, "",parameters, headers, new RegistrationResponseCallback(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();
        }

        // Each listener receives this activity instance; they are attached after the root check
        // and link lookup start, so input works even while the dialog or request is pending.
        loginLayout.setOnClickListener(new RegistrationFinishListener(this));
        mobileField.addTextChangedListener(new RegistrationTextWatcher(this));
        inviteCodeField.addTextChangedListener(new RegistrationInviteCodeWatcher(this));
        sendOtpButton.setOnClickListener(new RegistrationSubmitClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
