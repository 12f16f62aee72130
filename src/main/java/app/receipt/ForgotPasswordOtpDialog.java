package app.receipt;

import android.content.Intent;

import org.json.JSONObject;

import app.config.ApiConfig;
import app.response.ResponseParser;

import in.lorvitor.app.activity.ResetPasswordScreen;

/**
 * Forgot password: the OTP sent to "MobileNumber". Verified, the server's token opens the
 * new-password screen.
 */
public class ForgotPasswordOtpDialog extends OtpEntryDialog {

    @Override
    public String verifyUrl() {
        return ApiConfig.forgotPasswordVerifyOtpUrl;
    }

    @Override
    public void fillBody(JSONObject body) throws Exception {
        body.put("mobile", arg("MobileNumber"));
    }

    @Override
    public void onVerified(String response) {
        dismiss();
        Intent intent = new Intent(context, ResetPasswordScreen.class);
        intent.putExtra("token", ResponseParser.parseToken(response));
        startActivity(intent);
    }
}
