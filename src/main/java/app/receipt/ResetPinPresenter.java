package app.receipt;

import android.widget.Toast;

import org.json.JSONObject;

import app.config.ApiConfig;
import app.response.PrefsManager;

import in.lorvitor.app.R;

/**
 * Reset PIN: the OTP sent to "MobileNumber", with the new "Pin". Verified, the new PIN is also the
 * one saved on this device.
 */
public class ResetPinPresenter extends OtpEntryDialog {

    @Override
    public String verifyUrl() {
        return ApiConfig.resetPinUrl;
    }

    @Override
    public void fillBody(JSONObject body) throws Exception {
        body.put("mobile", arg("MobileNumber"));
        body.put("pin", arg("Pin"));
    }

    @Override
    public void onVerified(String response) {
        new PrefsManager(context);
        PrefsManager.editor.putInt("user_pin", Integer.parseInt(arg("Pin")));
        PrefsManager.editor.commit();
        Toast.makeText(context, getString(R.string.PIN_changed_successfully), Toast.LENGTH_LONG).show();
        dismiss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
