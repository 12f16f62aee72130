package app.aeps.receipt;

import android.content.Intent;

import org.json.JSONObject;

import app.config.ApiConfig;
import app.receipt.OtpEntryDialog;

import in.lorvitor.app.aeps.activity.EkycScannerTypeActivity;

/**
 * eKYC OTP step of a channel, opened by OtpResponseCallback once the OTP was sent to the mobile
 * linked to "_aadhar". Verified, the fingerprint step starts: the scanner choice screen gets the
 * Aadhaar number, channel, finger type and session values of the arguments.
 */
public class OtpDialogFragment extends OtpEntryDialog {

    @Override
    public String verifyUrl() {
        return ApiConfig.CHANNEL_EKYC_VERIFY_OTP_URL;
    }

    @Override
    public void fillBody(JSONObject body) throws Exception {
        body.put("aadhaar", arg("_aadhar"));
        body.put("channel_id", arg("channel_id"));
    }

    /** The scanner choice screen the verified OTP opens. */
    public Class<?> scannerScreen() {
        return EkycScannerTypeActivity.class;
    }

    @Override
    public void onVerified(String response) {
        Intent intent = new Intent(context, scannerScreen());
        intent.putExtra("_aadhar", arg("_aadhar"));
        intent.putExtra("strWadh", "");
        intent.putExtra("stringChannelId", arg("channel_id"));
        intent.putExtra("FType", arg("FType"));
        intent.putExtra("token", arg("token"));
        intent.putExtra("random", arg("random"));
        startActivity(intent);
        dismiss();
    }
}
