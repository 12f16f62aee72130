/*
 * Validates the registration invite code once typing pauses. Each edit clears the static
 * RegistrationNewActivity.isRooted flag, the field's end icon and its error, and cancels the
 * pending timer. After the edit, a new timer sends the trimmed code to the invite code URL 600 ms
 * later, and RegistrationInviteCodeCallback handles the reply.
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

public class RegistrationInviteCodeWatcher implements TextWatcher {
        public final RegistrationNewActivity activity;
        /**
         * Holds the timer from the latest edit so the next edit can cancel it; typing A, B and C
         * within 600 ms of each other leaves only the request for "ABC".
         */
        public Timer timer;
        public RegistrationInviteCodeWatcher(RegistrationNewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The submit listener refuses a non-empty invite code while this flag is false, so any
            // edit invalidates an earlier validation.
            RegistrationNewActivity.isRooted = false;
            activity.inviteCodeLayout.setEndIconDrawable(null);
            activity.inviteCodeLayout.setError(null);
            if(timer != null) {
                timer.cancel();
            }
        }
        @Override
        public void afterTextChanged(final Editable s) {
            timer = new Timer();
            activity.inviteCodeLayout.setEndIconDrawable(null);
            activity.inviteCodeLayout.setError(null);

            // Validate the invite code once typing has paused
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread, not the UI thread; a blank or all-space
                    // code sends no request.
                    if (!UiHelpers.isTrimmedEmpty(activity.inviteCodeField)) {
                        try {
                            String inviteCode = activity.inviteCodeField.getText().toString().trim();
                            HashMap<String, String> headers = new HashMap<>();
                            HashMap<String, String> params = new HashMap<>();
                            String url = ApiConfig.inviteCodeUrl + inviteCode;
                            Log.e("RegistrationNewActivity", "mURL: " + url);
                            ApiClient.request(activity, url, 0, "", params, headers, new RegistrationInviteCodeCallback(activity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 600);
        }
    }
