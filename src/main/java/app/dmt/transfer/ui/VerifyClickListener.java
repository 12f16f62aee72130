package app.dmt.transfer.ui;

import android.util.Log;
import android.view.View;

import app.transaction.ApiClient;
import app.transaction.PrefsManager;

import in.lorvitor.app.dmt.R;

import org.json.JSONObject;

import java.util.HashMap;

/** Sends the OTP typed in the sheet; the reply goes to OtpResponseHandler. */
public class VerifyClickListener implements View.OnClickListener {
    public final VerifyMobileDialog dialog;

    public VerifyClickListener(VerifyMobileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String otp = dialog.otpInput.getText().toString().trim();
        if (otp.isEmpty()) {
            dialog.otpInput.setError(dialog.context.getResources().getString(R.string.Please_enter_OTP));
            return;
        }
        dialog.verifyButton.setText("");
        dialog.progressBar.setVisibility(View.VISIBLE);
        try {
            new PrefsManager(dialog.context);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            JSONObject body = new JSONObject();
            body.put("mobile", dialog.mobileNumber);
            body.put("otp", otp);
            body.put("channel_code", dialog.channel == null ? null : dialog.channel.code);
            if (dialog.forBeneficiary) body.put("beneficiary_id", dialog.beneficiaryId);
            String url = dialog.forBeneficiary
                    ? "https://api.service.example/api/remittance/verify-beneficiary-otp"
                    : "https://api.service.example/api/remittance/verify-sender-otp";
            Log.e(VerifyMobileDialog.TAG, "mURL: " + url);
            ApiClient.sendRequest(dialog.context, url, 1, body.toString(), new HashMap<String, String>(), headers, new OtpResponseHandler(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
