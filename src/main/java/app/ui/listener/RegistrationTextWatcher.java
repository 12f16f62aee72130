/*
 * Waits for a pause in mobile number entry on RegistrationNewActivity before checking the number.
 * Each change clears the field layout's end icon and error and cancels the pending timer. After
 * the edit, a new Timer fires 600 ms later. If the trimmed number then has ten characters, the
 * timer task calls the mobile check URL with the number appended, and
 * RegistrationMobileCheckCallback handles the reply.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.ui.UiHelpers;

import in.lorvitor.app.activity.RegistrationNewActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegistrationTextWatcher implements TextWatcher {
    /**
     * The timer for the pending check; afterTextChanged replaces it after each edit and the next
     * edit cancels it.
     */
    public Timer timer;
    public final RegistrationNewActivity activity;

    public RegistrationTextWatcher(RegistrationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        RegistrationNewActivity activity = this.activity;
        activity.mobileLayout.setEndIconDrawable(null);
        activity.mobileLayout.setError(null);
        Timer timer2 = this.timer;
        // Cancelling here drops the check scheduled by the previous keystroke. Quickly typing
        // 9876543210 therefore sends one request, 600 ms after the last digit.
        if (timer2 != null) {
            timer2.cancel();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Check the number only once typing has paused
        Timer timer2 = new Timer();
        this.timer = timer2;
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                // The length is read when the timer fires, on the Timer's own thread, so only the
                // text as it stands after the pause counts.
                if (UiHelpers.trimmedLengthOf(RegistrationTextWatcher.this.activity.mobileField) == 10) {
                    RegistrationNewActivity activity = RegistrationTextWatcher.this.activity;
                    try {
                        String mobileText = activity.mobileField.getText().toString().trim();
                        HashMap<String, String> headerList = new HashMap<>();
                        HashMap<String, String> paramsList = new HashMap<>();
                        String url = ApiConfig.mobileCheckUrl + mobileText;
                        Log.e("RegistrationNewActivity", "mURL: " + url);
                        // The activity itself is passed as the context; the request uses method
                        // code 0 with no headers, no params and an empty body.
                        ApiClient.sendRequest(activity, url, 0, "", paramsList, headerList, new RegistrationMobileCheckCallback(activity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 600L);
    }
}
