/*
 * Sends the eKYC request for the number typed into EkycActivity. It strips the dashes from the
 * input, puts the stored user token and random value into the auth headers, and calls the eKYC URL
 * with the number appended, using method code 0. EkycResponseListener handles the reply.
 */
package app.ui.listener;

import android.util.Log;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.PrefsManager;

import in.lorvitor.app.activity.EkycActivity;

import java.util.HashMap;

public class EkycSubmitRunnable implements Runnable {
    public final EkycActivity activity;

    public EkycSubmitRunnable(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EkycActivity activity = this.activity;
        try {
            String input = activity.aadhaarInput.getText().toString().trim();
            // For example, 1234-5678-9012 becomes 123456789012 before it is appended to the URL.
            String idString = input.replace("-", "");
            new PrefsManager(activity.context);
            // Both values are stored on the activity before the headers below are built from them.
            activity.aadhaarText = PrefsManager.getUserToken();
            activity.mobileText = PrefsManager.getUserRandom();

            HashMap<String, String> headerList = new HashMap<>();
            headerList.put("Authorization", "Bearer " + activity.aadhaarText);
            headerList.put("x-data-enc-cred", activity.mobileText);

            HashMap<String, String> paramsList = new HashMap<>();
            String url = ApiConfig.ekycUrl + idString;

            Log.e("EkycActivity", "mURL: " + ApiConfig.ekycUrl);

            ApiClient.sendRequest(activity.context, url, 0, "", paramsList, headerList, new EkycResponseListener(activity, idString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
