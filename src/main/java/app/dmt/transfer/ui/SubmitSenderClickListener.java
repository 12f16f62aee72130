/*
 * Validates the sender registration form and, if every check passes, sends the registration
 * request whose reply goes to RegisterSenderCallback. Fields are checked in the order mobile,
 * first name, last name, address, and only the first failing field gets an error. Before sending,
 * the submit button is blanked and disabled and the progress bar is shown. RegisterSenderCallback
 * restores them on either kind of reply.
 */
package app.dmt.transfer.ui;

import android.util.Log;
import android.view.View;

import app.transaction.ApiClient;
import app.transaction.MobileValidator;
import app.transaction.PrefsManager;
import app.ui.UiHelpers;
import app.network.NetworkUtils;

import in.lorvitor.app.dmt.R;

import java.util.HashMap;
import java.util.Objects;

public class SubmitSenderClickListener implements View.OnClickListener {

    public final RegisterSenderFragment form;
    public SubmitSenderClickListener(RegisterSenderFragment form) {
        this.form = form;
    }
    @Override
    public void onClick(View view) {
        RegisterSenderFragment fragment = this.form;
        boolean isValid;
        // Validation stops at the first invalid field; for example, a bad mobile number together
        // with an empty first name flags only the mobile field.
        if (!MobileValidator.isValidMobile(fragment.mobileInput.getText().toString().trim())) {
            fragment.mobileLayout.setError(fragment.context.getResources().getString(R.string.mobileError));
            isValid = false;
        } else if (UiHelpers.isTrimmedEmpty(fragment.firstNameInput)) {
            fragment.firstNameLayout.setError(fragment.context.getResources().getString(R.string.Please_enter_valid_first_name));
            isValid = false;
        } else if (UiHelpers.isTrimmedEmpty(fragment.lastNameInput)) {
            fragment.lastNameLayout.setError(fragment.context.getResources().getString(R.string.Please_enter_valid_last_name));
            isValid = false;
        } else if (!UiHelpers.isTrimmedEmpty(fragment.addressInput)) {
            isValid = true;
        } else {
            fragment.addressLayout.setError(fragment.context.getResources().getString(R.string.Please_enter_valid_address));
            isValid = false;
        }
        if (isValid) {
            // The button text is blanked while the progress bar shows. RegisterSenderCallback sets
            // it back to Submit.
            fragment.submitButton.setText("");
            this.form.progressBar.setVisibility(View.VISIBLE);
            this.form.submitButton.setEnabled(false);
            // Disable Form To Avoid Multiple Submission
            Objects.requireNonNull(fragment);
            try {
                PrefsManager prefsManager = new PrefsManager(fragment.context);

                HashMap<String, String> mHeaders = new HashMap<>();
                mHeaders.put("Authorization", "Bearer " + PrefsManager.getUserToken());

                HashMap<String, String> mFields = new HashMap<>();
                // Every field is sent trimmed, matching the trimmed values that were validated,
                // together with the code of the fragment's channel.
                String mRequestBody = NetworkUtils.buildSenderRequestBody(fragment.mobileInput.getText().toString().trim(), fragment.firstNameInput.getText().toString().trim(), fragment.lastNameInput.getText().toString().trim(), fragment.addressInput.getText().toString().trim(), fragment.channel.code);
                Log.e(fragment.tag, "mRequestBody: " + mRequestBody);
                String mURL = "https://api.service.example/api/remittance/register-sender";
                Log.e(fragment.tag, "mURL: " + mURL);
                RegisterSenderCallback mResponseListener = new RegisterSenderCallback(fragment);
                // Sent with the built body and an empty fields map.
                ApiClient.sendRequest(fragment.context, mURL, 1, mRequestBody, mFields, mHeaders, mResponseListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
