/*
 * Handles the login request's reply. Every outcome first re-enables the login button, restores its
 * label and hides the progress bar. On success, the token and random values are saved, the entered
 * password and trimmed username are stored, and the device PIN flag is read. Four follow-up calls
 * then run in order: account status, app config, service access and matm access. On failure, the
 * login error state is shown, plus a snackbar when a message is available.
 */
package app.ui.listener;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.UiHelpers;
import in.lorvitor.app.activity.LoginScreen;

import live.mpay.R;

public class LoginResponseListener implements ResultCallback {
        public final LoginScreen screen;
        public LoginResponseListener(LoginScreen screen) { this.screen = screen; }
        @Override public void onSuccess(String result) {
            try {
                screen.loginButton.setEnabled(true);
                screen.progressBar.setVisibility(View.GONE);
                screen.loginButton.setText(screen.getResources().getString(R.string.Login));
                if (ResponseParser.isSuccessResponse(result)) {
                    String tokenRespoonse = ResponseParser.parseToken(result);
                    String randomResponse = ResponseParser.parseRandom(result);
                    // The new instance is discarded; it is built before the static PrefsManager
                    // setters, editor and prefs are used below.
                    new PrefsManager(screen.context);
                    PrefsManager.setUserToken(tokenRespoonse);
                    PrefsManager.setUserRandom(randomResponse);
                    String user_secret = screen.passwordField.getText().toString().trim();
                    PrefsManager.editor.putString("user_secret", user_secret);
                    PrefsManager.editor.commit();
                    String user_name = screen.usernameField.getText().toString().trim();
                    PrefsManager.editor.putString("KEY_USERNAME", user_name);
                    PrefsManager.editor.commit();
                    // When "DIFF_DEVICE_PIN" was never saved, "0" is used. That value is both kept
                    // in the static LoginScreen.loginMessage and passed to the account status
                    // check.
                    String device_pin = PrefsManager.prefs.getString("DIFF_DEVICE_PIN", "0");
                    LoginScreen.loginMessage = device_pin;
                    screen.checkAccountStatus(screen, device_pin);
                    //Getting App Config
                    screen.fetchAppConfig(screen);
                    //Getting AppServices access
                    screen.fetchUserServicesAccess(screen);
                    //Getting matm access
                    screen.fetchMatmAccess(screen);
                } else {
                    screen.showLoginError(screen);
                    String ErrorMessage = ResponseParser.parseErrorMessage(result);
                    // A reply with no parsable error message shows only the login error state,
                    // without a snackbar.
                    if (ErrorMessage != null) {
                        Snackbar snackbar = Snackbar.make(screen.rootScrollView, ErrorMessage, Snackbar.LENGTH_LONG);
                        snackbar.setAction(screen.getResources().getString(R.string.ok), NoOpClickListener.instance);
                        snackbar.show();
                    }
                }
            } catch(Exception e){
                // An exception anywhere in the success path restores the button and progress bar
                // again, so the form stays usable even if the failure happened before the reset at
                // the top.
                screen.progressBar.setVisibility(View.GONE);
                screen.loginButton.setText(screen.getResources().getString(R.string.Login));
                screen.loginButton.setEnabled(true);
                e.printStackTrace();
            }
        }
        @Override public void onError(String error) {
            screen.loginButton.setEnabled(true);
            screen.progressBar.setVisibility(View.GONE);
            screen.loginButton.setText(screen.getResources().getString(R.string.Login));
            UiHelpers.logErrorConcat3("onErrorResponse: ", error, screen.tag);
            screen.showLoginError(screen);
            if (error != null) {
                Snackbar snackbar = Snackbar.make(screen.rootScrollView, error, Snackbar.LENGTH_LONG);
                snackbar.setAction(screen.getResources().getString(R.string.ok), NoOpClickListener.instance);
                snackbar.show();
            }
        }
    }
