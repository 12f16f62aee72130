/*
 * Reacts to the location chooser's check of the device location settings. When the settings are
 * satisfied, it asks the screen for the device location after a short delay. Otherwise it either
 * shows the system resolution dialog, whose outcome comes back to the screen under its
 * checkSettingsRequestCode, or opens the device location settings page.
 */
package app.ui.listener;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import in.lorvitor.app.activity.ChooseLocationScreen;

public class ChooseLocationSettingsListener implements OnCompleteListener<LocationSettingsResponse> {
        public final ChooseLocationScreen screen;
        public ChooseLocationSettingsListener(ChooseLocationScreen screen) { this.screen = screen; }
        @Override
        public void onComplete(Task<LocationSettingsResponse> task) {
            try {
                Log.e(screen.tag, "onComplete: Success");
                // getResult rethrows a failed check as ApiException, which moves control to the
                // status-code switch; the response itself is never read.
                LocationSettingsResponse response = task.getResult(ApiException.class);
                // The no-argument Handler binds to the looper of the calling thread, and the
                // location request runs on it 800 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screen.requestDeviceLocation(screen);
                    }
                }, 800);
            } catch (ApiException exception) {
                // Only the two status codes below are handled; any other failure code ends here
                // with nothing shown to the user.
                switch (exception.getStatusCode()) {
                    case 6:
                        // Location settings are not satisfied, but can be fixed by showing the
                        // user a dialog.
                        Log.e(screen.tag, "onComplete: RESOLUTION_REQUIRED");
                        try {
                            // Cast to a resolvable exception.
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            resolvable.startResolutionForResult(screen, screen.checkSettingsRequestCode);
                        } catch (IntentSender.SendIntentException | ClassCastException e) {
                            // Ignore the error.
                        }
                        break;
                    case 8502:
                        // Location settings are not satisfied and cannot be fixed from a dialog,
                        // so open the location settings screen instead.
                        Log.e(screen.tag, "onComplete: SETTINGS_CHANGE_UNAVAILABLE");
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        screen.startActivity(intent);
                        break;
                }
            }
        }
    }
