package app.receipt;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.HashMap;

import app.config.ApiConfig;
import app.db.LocalStore;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import in.lorvitor.app.activity.SetPinScreen;

import live.mpay.R;

/**
 * Verify on the new-device OTP sheet: sends the 6-digit code for the user's mobile; on success the
 * user becomes the stored user of this device and sets a login PIN.
 */
public class VerifyOtpClickListener implements View.OnClickListener {
    public final OtpBottomSheetFragment fragment;

    public VerifyOtpClickListener(OtpBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final OtpBottomSheetFragment f = fragment;
        String otp = f.pinView.getText() == null ? "" : f.pinView.getText().toString().trim();
        if (otp.length() != 6) {
            Toast.makeText(f.context, f.context.getResources().getString(R.string.Please_enter_valid_OTP), Toast.LENGTH_SHORT).show();
            return;
        }
        f.verifyButton.setEnabled(false);
        f.progressBar.setVisibility(View.VISIBLE);
        try {
            JSONObject body = new JSONObject();
            body.put("mobile", f.b2bUser == null ? "" : f.b2bUser.mobile);
            body.put("otp", otp);
            new PrefsManager(f.context);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
            ApiClient.sendRequest(f.context, ApiConfig.verifyOtpUrl, 1, body.toString(), new HashMap<>(), headers, new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    f.progressBar.setVisibility(View.GONE);
                    f.verifyButton.setEnabled(true);
                    if (ResponseParser.isSuccessResponse(response)) {
                        LocalStore localStore = new LocalStore(f.context);
                        localStore.deleteAllUsers();
                        localStore.saveUser(f.b2bUser);
                        f.dismiss();
                        Intent intent = new Intent(f.context, SetPinScreen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        f.context.startActivity(intent);
                    } else {
                        Toast.makeText(f.context, ResponseParser.parseErrorMessage(response), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(String error) {
                    f.progressBar.setVisibility(View.GONE);
                    f.verifyButton.setEnabled(true);
                    Toast.makeText(f.context, error, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            f.progressBar.setVisibility(View.GONE);
            f.verifyButton.setEnabled(true);
        }
    }
}
