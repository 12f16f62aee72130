/*
 * Drives the sign-in screen: at creation it looks for su binaries at fixed paths and, if one
 * exists, shows a dialog that cannot be cancelled. The login button validates the fields and,
 * after a 400 ms delay, sends the credentials, with LoginResponseListener handling the reply. The
 * static helpers each take the screen, build one request and hand the reply to a single listener
 * class, so the later login steps live in those callbacks. showLoginError undoes the loading state
 * that the login click sets.
 */
package in.lorvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.network.NetworkUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import app.ui.listener.EmptyClickListener2;
import app.ui.listener.LoginAccessStoreListener;
import app.ui.listener.LoginOtpCallback;
import app.ui.listener.LoginResponseListener;
import app.ui.listener.LoginServiceCacheCallback;
import app.ui.listener.LoginSuccessCallback;
import app.ui.listener.MatmAccessCallback;
import app.ui.listener.RootedDeviceDialogOkayListener;
import app.config.ApiConfig;
import app.receipt.OtpBottomSheetFragment;
import app.network.ApiClient;
import app.response.InputValidator;
import app.response.PrefsManager;

import in.lorvitor.app.R;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class LoginScreen extends AppCompatActivity {
    public static String loginMessage = "";
    /**
     * Log tag used by the static helpers.
     */
    public String tag = LoginScreen.class.getSimpleName();

    public EditText usernameField;
    public  EditText passwordField;

    public EditText pinField;
    public Button loginButton;
    public Button signUpButton;
    public Button forgotPasswordButton;
    public ProgressBar progressBar;
    public Context context;
    public ScrollView rootScrollView;

    public OtpBottomSheetFragment sessionHelper;

    /**
     * Needs the screen's context field, so it only works after onCreate. It sends an empty body
     * with method code 0 and a bearer Authorization header read from PrefsManager.
     * LoginAccessStoreListener receives both the screen and the PrefsManager built here. Any
     * exception is printed and not rethrown, so the caller gets no signal.
     */
    public static void fetchAppConfig(LoginScreen loginScreen){
        try {
            PrefsManager p_Manager = new PrefsManager(loginScreen.context);
            HashMap<String, String> mHeader = new HashMap<String, String>();
            mHeader.put("Authorization", "Bearer " + PrefsManager.getUserToken());

            HashMap<String, String> params = new HashMap<String, String>();
            String mRequestBody = "";
            String mURL = ApiConfig.appConfigUrl;
            Log.e(loginScreen.tag, "mURL: "+ mURL);
            ApiClient.sendRequest(loginScreen.context, mURL, 0, mRequestBody,params, mHeader, new LoginAccessStoreListener(loginScreen, p_Manager));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as fetchAppConfig, aimed at the services-access URL, with the reply going
     * to LoginServiceCacheCallback.
     */
    public static void fetchUserServicesAccess(LoginScreen loginScreen){
        try{

            HashMap<String, String> mHeader = new HashMap<String, String>();
            PrefsManager p_Manager = new PrefsManager(loginScreen.context);
            mHeader.put("Authorization", "Bearer " + PrefsManager.getUserToken());

            HashMap<String, String> params = new HashMap<String, String>();
            String mRequestBody = "";
            String mURL = ApiConfig.userServicesAccessUrl;
            System.out.println("mURL_GetUserServicesAccess:"+mURL);
            ApiClient.sendRequest(loginScreen.context, mURL, 0, mRequestBody,params, mHeader, new LoginServiceCacheCallback(loginScreen));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same request shape again for the MATM access URL, answered through MatmAccessCallback.
     */
    public static void fetchMatmAccess(LoginScreen loginScreen){
        try{
            HashMap<String, String> mHeader = new HashMap<String, String>();
            PrefsManager p_Manager = new PrefsManager(loginScreen.context);
            mHeader.put("Authorization", "Bearer " + PrefsManager.getUserToken());

            HashMap<String, String> params = new HashMap<String, String>();
            String mRequestBody = "";
            String mURL = ApiConfig.userMatmAccessUrl;
            Log.e(loginScreen.tag, "GetUserMATMAccess: "+ mURL);
            ApiClient.sendRequest(loginScreen.context, mURL, 0, mRequestBody,params, mHeader, new MatmAccessCallback(loginScreen));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other helpers, this sends method code 1 with a body built from the server-issued
     * token and adds no Authorization header; LoginOtpCallback handles the reply.
     */
    public static void postEncodedRequest(LoginScreen loginScreen, String authTokenFromServer){
        try {

            String mRequestBody = "";
            HashMap<String, String> mHeader = new HashMap<String, String>();
            HashMap<String, String> params = new HashMap<String, String>();
            mRequestBody = NetworkUtils.buildAuthTokenRequestBody(authTokenFromServer);
            Log.e(loginScreen.tag,"mRequestBody: "+ mRequestBody);
            String mURL = ApiConfig.authTokenUrl;
            Log.e(loginScreen.tag, "mURL: "+ mURL);
            ApiClient.sendRequest(loginScreen,mURL,1,mRequestBody,params,mHeader,new LoginOtpCallback(loginScreen));


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reverses the loading state after a failed attempt: it hides the progress bar, restores the
     * label, re-enables the button and plays the shake animation. It touches views, so it must run
     * on the main thread.
     */
    public static void showLoginError(LoginScreen loginScreen){
        Animation shake = AnimationUtils.loadAnimation(loginScreen.context, R.anim.shake);
        loginScreen.progressBar.setVisibility(View.GONE);
        loginScreen.loginButton.setText(loginScreen.getResources().getString(R.string.Login));
        loginScreen.loginButton.setEnabled(true);
        loginScreen.loginButton.startAnimation(shake);
    }

    public static void checkAccountStatus(LoginScreen loginScreen, String sServiceName){
        try {
            // Example: "  ab cd " becomes "ab%20cd", which is appended as-is to the account status
            // URL; only spaces are escaped.
            String sUserName = loginScreen.usernameField.getText().toString().trim().replace(" ", "%20");

            HashMap<String, String> mHeader = new HashMap<String, String>();
            PrefsManager p_Manager = new PrefsManager(loginScreen.context);
            mHeader.put("Authorization", "Bearer " + PrefsManager.getUserToken());

            HashMap<String, String> params = new HashMap<String, String>();
            String mRequestBody = "";
            String mURL = ApiConfig.accountStatusUrl+sUserName;
            Log.e(loginScreen.tag, "mURL: "+ mURL);
            // sServiceName is not sent; it is only passed on to LoginSuccessCallback.
            ApiClient.sendRequest(loginScreen.context, mURL, 0, mRequestBody,params, mHeader, new LoginSuccessCallback(loginScreen, sServiceName));
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        context = this;

        usernameField = findViewById(R.id.etUsername);
        passwordField = findViewById(R.id.etPassword);
        pinField = findViewById(R.id.etPin);

        loginButton = findViewById(R.id.btnLogin);
        signUpButton = findViewById(R.id.btnSignUp);
        forgotPasswordButton = findViewById(R.id.btnForgotPassword);
        progressBar = findViewById(R.id.pbProgress);
        rootScrollView = findViewById(R.id.rootConstraintLayout);
        sessionHelper = new OtpBottomSheetFragment();

        // Any one of these files existing marks the device as rooted; the loop stops at the first
        // match.
        String[] paths = new String[] { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

        boolean rootedDevice = false;
        for (String path : paths) {
            if (new File(path).exists())  {
                System.out.println("Rooted Device:" + path);
                rootedDevice = true;
                break;
            }
        }
        if(rootedDevice){
            String rootAlertMessage =  getString(R.string.rooted_device_msg);

            View rootedDeviceLayout = LayoutInflater.from(this).inflate(R.layout.rooted_device_dialog, null);

            MaterialTextView tvRootedDeviceDialogMessage = rootedDeviceLayout.findViewById(R.id.tvRootedDeviceDialogMessage);
            MaterialButton btRootedDeviceDialogOkay = rootedDeviceLayout.findViewById(R.id.btRootedDeviceDialogOkay);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(rootedDeviceLayout);
            // Back presses and outside touches cannot dismiss it; in this class only the Okay
            // button, through RootedDeviceDialogOkayListener, acts on it.
            alertDialogBuilder.setCancelable(false);
            AlertDialog alertDialog = alertDialogBuilder.create();
            // A transparent window background lets the custom layout's own shape show; the window
            // must be non-null here.
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            tvRootedDeviceDialogMessage.setText(rootAlertMessage);
            if(!isFinishing()) alertDialog.show();

                btRootedDeviceDialogOkay.setOnClickListener(new RootedDeviceDialogOkayListener(this, alertDialog));

            }


        // Login handling is wired up whether or not the root dialog appeared.
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the first failing rule shows a Snackbar, checked in order: blank username,
                // username neither an email nor a 10-digit mobile, blank password.
                boolean isValidated = true;

                Snackbar snackbar;


                //Input Validation Logic Starts
                if (!InputValidator.hasText(usernameField)) {
                    isValidated = false;
                    snackbar = Snackbar.make(rootScrollView, getResources().getString(R.string.Mobile_no_slash_email_id_cannot_be_blank), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getResources().getString(R.string.ok), EmptyClickListener2.INSTANCE);
                    snackbar.show();
                } else if (!(InputValidator.isValidEmail(usernameField.getText().toString().trim()) | (InputValidator.isValidMobile(usernameField.getText().toString().trim()) && usernameField.getText().toString().trim().length() == 10))) {
                    isValidated = false;
                    snackbar = Snackbar.make(rootScrollView, getResources().getString(R.string.valid_mobile_no_slash_email_id), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getResources().getString(R.string.ok), EmptyClickListener2.INSTANCE);
                    snackbar.show();
                } else if (!InputValidator.hasText(passwordField)) {
                    isValidated = false;
                    snackbar = Snackbar.make(rootScrollView, getResources().getString(R.string.Password_cannot_be_blank), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getResources().getString(R.string.ok), EmptyClickListener2.INSTANCE);
                    snackbar.show();
                }

                //Input Validation Logic Ends

                if (isValidated) {

                    // Clearing the label, disabling the button and showing the progress bar block
                    // repeat taps until showLoginError reverses them.
                    loginButton.setText("");
                    loginButton.setEnabled(false);

                    progressBar.setVisibility(View.VISIBLE);
                    // A Handler made without a looper binds to the current thread, here the main
                    // thread, so the request starts there 400 ms later.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        /*Get Auth Token Logic Starts*/
                        {

                            try {


                                // Spaces in the username go out as %20, the same as in
                                // checkAccountStatus; the password is only trimmed.
                                String mUserName = usernameField.getText().toString().trim().replace(" ", "%20");
                                String mPassword = passwordField.getText().toString().trim();
                                String mPin = pinField.getText().toString().trim();
                                String mRequestBody;
                                String mURL;

                                // No Authorization header is added to this request.
                                final HashMap<String, String> mHeader = new HashMap<String, String>();
                                HashMap<String, String> params = new HashMap<String, String>();
                                mRequestBody = NetworkUtils.buildLoginRequestBody(mUserName,mPassword);
                                mURL = ApiConfig.loginUrl;

                                System.out.println("mURL:" + mURL);

                                // Method code 1 with the built body; LoginResponseListener gets
                                // the screen so it can continue the flow.
                                ApiClient.sendRequest(context,mURL,1,mRequestBody, params,mHeader , new LoginResponseListener(LoginScreen.this));

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                            /*Get Auth Token Logic Ends*/

                        }
                    }, 400L);
                }
            }
        });

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is not finished, so back returns here; the same holds for the
                // forgot-password screen below.
                startActivity(new Intent(context, RegistrationNewActivity.class));
            }
        });

        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ForgotPasswordScreen.class));
            }
        });

    }

}
