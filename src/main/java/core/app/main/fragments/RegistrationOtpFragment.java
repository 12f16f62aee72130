package core.app.main.fragments;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import app.config.ApiConfig;
import app.receipt.OtpEntryDialog;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.LoginScreen;

/**
 * Sign-up OTP: the code sent to the new mobile number, with the sign-up form (mobile, password,
 * PIN, invite code and the partner ids of the invite link). Verified, the account exists and the
 * user logs in.
 */
public class RegistrationOtpFragment extends OtpEntryDialog {

    @Override
    public String verifyUrl() {
        return ApiConfig.signUpVerifyOtpUrl;
    }

    @Override
    public void fillBody(JSONObject body) throws Exception {
        body.put("mobile", arg("MobNumber"));
        body.put("password", arg("password"));
        body.put("pin", arg("loginPin"));
        body.put("invite_code", arg("inviteCode"));
        body.put("added_partner_id", arg("strAddedPartnerId"));
        body.put("inserted_by_id", arg("strInsertedById"));
        body.put("user_type_id", arg("strUserTypeId"));
    }

    @Override
    public void onVerified(String response) {
        Toast.makeText(context, getString(R.string.Registration_successful), Toast.LENGTH_LONG).show();
        dismiss();
        Intent intent = new Intent(context, LoginScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
