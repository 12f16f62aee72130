/*
 * Validates the registration form on submit and, when it passes, opens the OTP helper dialog and
 * requests a sign up OTP. Checks run in a fixed order: mobile, password, login PIN, invite code,
 * then terms. The first failing check marks its field or shows a toast and stops, so only one
 * error appears per click. Only a fully valid form sets formValid, which gates storing the trimmed
 * values, filling the dialog's arguments and sending the request.
 */
package app.ui.listener;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.InputValidator;
import app.response.PrefsManager;
import app.ui.UiHelpers;
import in.lorvitor.app.activity.RegistrationNewActivity;

import java.util.HashMap;
import java.util.regex.Pattern;

import live.mpay.R;

public class RegistrationSubmitClickListener implements View.OnClickListener {

    public final RegistrationNewActivity activity;

    public RegistrationSubmitClickListener(RegistrationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean formValid = false;
        if (UiHelpers.isEmptyText(activity.mobileField)) {
            UiHelpers.setRegistrationErrorFromResource(activity, R.string.Please_enter_Mobile_Number, activity.mobileField);
            activity.mobileField.requestFocus();
        } else if (UiHelpers.getTextLength(activity.mobileField) < 10) {
            UiHelpers.setRegistrationErrorFromResource(activity, R.string.Mobile_Number_validity, activity.mobileField);
            activity.mobileField.requestFocus();
        } else if (UiHelpers.startsWithText(activity.mobileField, "0") || UiHelpers.startsWithText(activity.mobileField, "1") || UiHelpers.startsWithText(activity.mobileField, "2") || UiHelpers.startsWithText(activity.mobileField, "3") || UiHelpers.startsWithText(activity.mobileField, "4") || UiHelpers.startsWithText(activity.mobileField, "5")) {
            UiHelpers.setRegistrationErrorFromResource(activity, R.string.mobileError, activity.mobileField);
            activity.mobileField.requestFocus();
        } else {
            activity.mobileField.setError(null);
            if (UiHelpers.isEmptyText(activity.passwordField)) {
                UiHelpers.setRegistrationErrorFromResource(activity, R.string.Password_cannot_be_blank, activity.passwordField);
                activity.passwordField.requestFocus();
            } else if (UiHelpers.getTextLength(activity.passwordField) < 8) {
                UiHelpers.setRegistrationErrorFromResource(activity, R.string.Password_field_8_msg1, activity.passwordField);
                activity.passwordField.requestFocus();
            } else {
                String password = activity.passwordField.getText().toString();
                // Requires lower and upper case letters, a digit and a special character
                InputValidator.pattern = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,}$");
                // The compiled pattern and matcher are stored in InputValidator's static fields,
                // replacing whatever they held before.
                InputValidator.matcher = InputValidator.pattern.matcher(password);
                if(InputValidator.matcher.matches()) {
                    activity.passwordField.setError(null);
                } else {
                    UiHelpers.setRegistrationErrorFromResource(activity, R.string.Password_field_msg2, activity.passwordField);
                    activity.passwordField.requestFocus();
                    // Returning here skips the formValid check entirely, as the other early
                    // returns do.
                    return;
                }
                if (UiHelpers.isEmptyText(activity.pinField)) {
                    UiHelpers.setRegistrationErrorFromResource(activity, R.string.Please_enter_6_digit_login_pin, activity.pinField);
                    activity.pinField.requestFocus();
                } else if (UiHelpers.trimmedLengthOf(activity.pinField) != 6) {
                    UiHelpers.setRegistrationErrorFromResource(activity, R.string.PIN_length_6_msg, activity.pinField);
                    activity.pinField.requestFocus();
                } else {
                    // A non-empty invite code is accepted only while
                    // RegistrationNewActivity.isRooted is true, and the invite code watcher resets
                    // that flag to false on every edit.
                    if (!UiHelpers.isEmptyText(activity.inviteCodeField)) {
                        //Invite Code have some value - need to check ROOTED
                        if (!RegistrationNewActivity.isRooted) {
                            //Tell user to enter a valid invite code and don't proceed
                            Toast.makeText(activity, activity.getResources().getString(R.string.Please_enter_valid_invite_code), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        //Invite Code is empty - Proceed with normal sign UP
                        activity.inviteCodeField.setError(null);
                        activity.inviteCodeLayout.setEndIconDrawable(null);
                        activity.inviteCodeLayout.setError(null);
                    }

                    // An unchecked terms box shows a toast and leaves formValid false, so nothing
                    // is sent.
                    if (activity.termsCheckBox.isChecked()) {
                        formValid = true;
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.terms_condition_validation), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        if (formValid) {
            // The stored values are trimmed copies of the fields, and they are also what the
            // dialog and the OTP request receive.
            activity.mobileValue = UiHelpers.getTrimmedTextInput(activity.mobileField);
            activity.passwordValue = UiHelpers.getTrimmedTextInput(activity.passwordField);
            activity.pinValue = UiHelpers.getTrimmedTextInput(activity.pinField);
            activity.inviteCodeValue = UiHelpers.getTrimmedTextInput(activity.inviteCodeField);

            Bundle data = new Bundle();
            data.putString("MobNumber", activity.mobileValue);
            data.putString("password", activity.passwordValue);
            data.putString("inviteCode", activity.inviteCodeValue);
            data.putString("loginPin", activity.pinValue);
            data.putString("strAddedPartnerId", RegistrationNewActivity.addedPartnerId);
            data.putString("strInsertedById", RegistrationNewActivity.insertedById);
            data.putString("strUserTypeId", RegistrationNewActivity.userTypeId);
            // The dialog's arguments carry the form values plus RegistrationNewActivity's static
            // partner, inserted-by and user type ids. setCancelable(false) means back presses and
            // outside taps do not close the dialog.
            activity.helper.setArguments(data);
            activity.helper.setCancelable(false);
            activity.helper.show(activity.getSupportFragmentManager(), "RegistrationNewActivity");

            // Request the sign up OTP for the entered mobile number
            String mobileNumber = activity.mobileValue;
            try {
                new PrefsManager(activity);
                HashMap<String, String> headers = new HashMap<>();
                // The bearer token is whatever PrefsManager holds at this point, read after the
                // PrefsManager is constructed.
                headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
                HashMap<String, String> params = new HashMap<>();
                String requestBody = NetworkUtils.buildOtpRequestBody(mobileNumber, "Sign Up OTP");
                Log.e("RegistrationNewActivity", "mRequestBody: " + requestBody);
                String url = ApiConfig.signUpOtpUrl;
                Log.e("RegistrationNewActivity", "mURL: " + url);
                ApiClient.request(activity, url, 1, requestBody, params, headers, new RegistrationSubmitCallback(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
