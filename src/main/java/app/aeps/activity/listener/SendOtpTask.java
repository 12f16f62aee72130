/*
 * Sends the OTP request for the Aadhaar number typed into ChannelEkycActivity and runs after
 * AadhaarSubmitListener has validated the input. It strips dashes and reads a token and random
 * value from a new ActivityNavigator. These are stored on the activity and sent in the
 * Authorization and x-data-enc-cred headers. The reply goes to OtpResponseCallback.
 */
package app.aeps.activity.listener;

import android.util.Log;

import app.aeps.util.ActivityNavigator;
import app.network.ApiClient;

import in.lorvitor.app.aeps.activity.ChannelEkycActivity;

import java.net.URLEncoder;
import java.util.HashMap;

public class SendOtpTask implements Runnable {
    public final ChannelEkycActivity activity;
    public SendOtpTask(ChannelEkycActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        ChannelEkycActivity a = activity;
        try {
            String aadhar = a.aadhaarEdit.getText().toString().trim().replace("-","");
            ActivityNavigator navigator = new ActivityNavigator(a.context);
            a.token = navigator.getToken();
            a.random = navigator.getRandom();

            HashMap<String, String> mHeaders = new HashMap<>();
            mHeaders.put("Authorization", "Bearer " + a.token);
            mHeaders.put("x-data-enc-cred", a.random);

            HashMap<String, String> mParams = new HashMap<>();
            // Only the Aadhaar number is URL-encoded; the channel id and ekycMode are appended as
            // they stand.
            String mURL = "https://backend.example/api/user-provider-kyc/send-otp?aadhaar=" + URLEncoder.encode(aadhar, "UTF-8") +
                    "&ChannelId=" + a.stringChannelId + "&Source=" + a.ekycMode;
            Log.e("ChannelEkycActivity", "send-otp ChannelId: " + a.stringChannelId + ", Source: " + a.ekycMode);
            ApiClient.request(a.context, mURL, 0, "", mParams, mHeaders, new OtpResponseCallback(a, navigator, aadhar));
        } catch (Exception e) {
            // A failure before the request is only printed, and the progress bar and disabled
            // button stay as AadhaarSubmitListener left them.
            e.printStackTrace();
        }
    }
}
