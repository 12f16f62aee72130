package app.receipt;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.TaskExecutors;

import org.json.JSONObject;

import app.config.ApiConfig;
import app.response.PrefsManager;

import in.lorvitor.app.R;
import in.lorvitor.app.utils.MobSMSBroadcastReceiver;

/**
 * Change password (logged in): the OTP sent to "MobileNumber", with the new "Password". The code
 * is also read from the SMS (SmsRetrieverListener).
 */
public class ResetPasswordOtpFragment extends OtpEntryDialog {
    public IntentFilter smsIntentFilter;
    public MobSMSBroadcastReceiver smsReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SmsRetriever.getClient(context).startSmsRetriever()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SmsRetrieverListener(this))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> Log.e("ResetPasswordOtp", "SmsRetriever onFailure: " + e.getMessage()));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            context.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public String verifyUrl() {
        return ApiConfig.changePasswordUrl;
    }

    @Override
    public void fillBody(JSONObject body) throws Exception {
        body.put("mobile", arg("MobileNumber"));
        body.put("password", arg("Password"));
    }

    @Override
    public void onVerified(String response) {
        // The PIN unlock sends the stored password (user_secret): keep it the new one.
        new PrefsManager(context);
        PrefsManager.editor.putString("user_secret", arg("Password")).commit();
        Toast.makeText(context, getString(R.string.Password_changed_successfully), Toast.LENGTH_LONG).show();
        dismiss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
