package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.network.NetworkUtils;
import app.response.PrefsManager;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.SavingAccountSliderActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Accept on the saving-account introduction: the terms box must be ticked, then the consent is
 * sent and SavingAccountResponseHandler opens the saving-account dashboard.
 */
public class AcceptButtonClickListener implements View.OnClickListener {
    public final SavingAccountSliderActivity activity;

    public AcceptButtonClickListener(SavingAccountSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkBox.isChecked()) {
            Toast.makeText(activity, activity.getString(R.string.accept_terms_first), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        new PrefsManager(activity);
        HashMap<String, String> headers = new HashMap<>();
        String token = activity.token != null && !activity.token.isEmpty() ? activity.token : PrefsManager.getUserToken();
        headers.put("Authorization", "Bearer " + token);
        if (activity.encryptedCredential != null && !activity.encryptedCredential.isEmpty()) {
            headers.put("x-data-enc-cred", activity.encryptedCredential);
        }
        String body;
        try {
            body = new JSONObject().put("terms_accepted", true).toString();
        } catch (JSONException e) {
            body = "{}";
        }
        ApiClient.sendRequest(activity, ApiConfig.SAVING_ACCOUNT_CONSENT_URL, 1, body, new HashMap<>(), headers,
                new SavingAccountResponseHandler(activity));
    }
}
