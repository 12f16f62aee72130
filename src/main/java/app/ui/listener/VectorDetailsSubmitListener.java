/*
 * Handles the generate policy click on VectorDetailsActivity. It checks the form fields in a fixed
 * order, stops at the first problem and shows one message for it. A yes answer on pre-existing
 * disease shows a warning dialog and blocks the request. When every check passes, it disables the
 * button, shows a spinner and sends a body built from the activity's mobile number to the vector
 * OTP URL, and GenerateOtpCallback handles the reply.
 */
package app.ui.listener;

import android.util.Log;
import app.transaction.AppUtils;
import android.view.View;

import app.config.ApiConfig;
import app.network.NetworkUtils;
import app.network.ApiClient;
import app.response.DialogUtils;
import app.response.InputValidator;
import app.response.PrefsManager;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.VectorDetailsActivity;

import java.util.HashMap;

import live.mpay.R;

public class VectorDetailsSubmitListener implements View.OnClickListener {
    public final VectorDetailsActivity activity;

    public VectorDetailsSubmitListener(VectorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VectorDetailsActivity activity = this.activity;
        boolean valid;
        // The checks run top to bottom and only the first failing one is reported. For example, if
        // both the last name and the email are blank, the user sees only the last name message.
        if (UiHelpers.isTextEmpty(activity.firstNameField)) {
            activity.showSnackbar(activity.getString(R.string.enter_first_name_msg));
            valid = false;
        } else if (UiHelpers.isTextEmpty(activity.lastNameField)) {
            activity.showSnackbar(activity.getString(R.string.Please_enter_last_name));
            valid = false;
        } else if (UiHelpers.isTextEmpty(activity.mailIdField)) {
            activity.showSnackbar(activity.getString(R.string.please_enter_mail));
            valid = false;
        } else if (!InputValidator.isValidEmail(activity.mailIdField.getText().toString())) {
            activity.showSnackbar(activity.getString(R.string.please_enter_valid_mail));
            valid = false;
        } else if (UiHelpers.isTextEmpty(activity.dateOfBirthField)) {
            activity.showSnackbar(activity.getString(R.string.please_select_date_of_birth));
            valid = false;
        } else if (UiHelpers.isTextEmpty(VectorDetailsActivity.occupationField)) {
            activity.showSnackbar(activity.getString(R.string.please_select_occupation_msg));
            valid = false;
        } else if (UiHelpers.isTextEmpty(activity.communicationAddressField)) {
            activity.showSnackbar(activity.getString(R.string.please_enter_communication_address_msg));
            valid = false;
        } else if (UiHelpers.isTextEmpty(activity.permanentAddressField)) {
            activity.showSnackbar(activity.getString(R.string.please_enter_permanent_address_msg));
            valid = false;
        } else if (UiHelpers.isTextEmpty(activity.pinCodeField)) {
            activity.showSnackbar(activity.getString(R.string.please_enter_pinCode));
            valid = false;
        } else if (UiHelpers.isTextEmpty(VectorDetailsActivity.localityField)) {
            activity.showSnackbar(activity.getString(R.string.please_select_locality_msg));
            valid = false;
        } else if (UiHelpers.isTextEmpty(activity.nomineeNameField)) {
            activity.showSnackbar(activity.getString(R.string.please_enter_nominee_name_msg));
            valid = false;
        } else if (UiHelpers.isTextEmpty(activity.nomineeRelationshipField)) {
            activity.showSnackbar(activity.getString(R.string.please_select_nominee_relationship_msg));
            valid = false;
        } else if (!activity.noRadio.isChecked() && !activity.yesRadio.isChecked()) {
            activity.showSnackbar(activity.getString(R.string.please_confirm_pre_existing_disease));
            valid = false;
        } else if (activity.yesRadio.isChecked()) {
            AppUtils.showStatusDialog(activity, activity.getString(R.string.warning), activity.getString(R.string.vector_insurance_warning), 0);
            valid = false;
        } else if (!activity.agreeTermsCheck.isChecked()) {
            activity.showSnackbar(activity.getString(R.string.please_accept_terms_and_conditions));
            valid = false;
        } else if (!activity.informedByNsdlCheck.isChecked()) {
            activity.showSnackbar(activity.getString(R.string.please_agree_the_member_terms));
            valid = false;
        } else {
            valid = true;
        }
        if (valid) {
            VectorDetailsActivity activity2 = this.activity;
            // The mobile number comes from the activity rather than from a form field, and it is
            // the only value placed into the request body; the other checked fields are not sent
            // here.
            String mobileNumber = activity2.mobileExtra;
            // Disabling and blanking the button while the spinner shows keeps another tap from
            // sending a second request.
            activity2.generateButton.setEnabled(false);
            activity2.generateButton.setText("");
            activity2.generateProgress.setVisibility(View.VISIBLE);
            try {
                // A PrefsManager is built on the application context before the static
                // getUserToken call reads the token.
                new PrefsManager(activity2.getApplicationContext());
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());

                HashMap<String, String> params = new HashMap<>();
                String url = ApiConfig.vectorOtpUrl;
                Log.e(VectorDetailsActivity.TAG, "mURL: " + url);

                String body = NetworkUtils.buildRequestBody(mobileNumber);
                Log.e(VectorDetailsActivity.TAG, "mRequestBody: " + body);

                // The request uses method code 1 with the built body, and GenerateOtpCallback
                // receives the reply.
                ApiClient.sendRequest(activity2.getApplicationContext(), url, 1, body, params, headers, new GenerateOtpCallback(activity2));
            } catch (Exception e) {
                UiHelpers.logException(e, UiHelpers.newBuilderWith("generateOtp: "), VectorDetailsActivity.TAG);
                activity2.generateButton.setEnabled(true);
                activity2.generateButton.setText(activity2.getString(R.string.generate_policy));
                activity2.generateProgress.setVisibility(View.GONE);
            }
        }
    }
}
