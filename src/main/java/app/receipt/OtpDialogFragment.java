package app.receipt;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONObject;

import app.config.ApiConfig;

import in.lorvitor.app.R;

/**
 * Aadhaar eKYC OTP: the code sent to the mobile linked to "_aadhar". Verified, the eKYC screen
 * closes with RESULT_OK.
 */
public class OtpDialogFragment extends OtpEntryDialog {

    @Override
    public String verifyUrl() {
        return ApiConfig.ekycVerifyOtpUrl;
    }

    @Override
    public void fillBody(JSONObject body) throws Exception {
        body.put("aadhaar", arg("_aadhar"));
    }

    @Override
    public void onVerified(String response) {
        Toast.makeText(context, getString(R.string.eKYC_successful), Toast.LENGTH_LONG).show();
        dismiss();
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
