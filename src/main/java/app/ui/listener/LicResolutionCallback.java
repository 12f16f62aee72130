/*
 * Handles a location settings check for the LIC policy screen, starting the system resolution flow
 * when the user can fix the settings.
 */
package app.ui.listener;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import in.lorvitor.app.activity.LicPolicyDetailsActivity;

public class LicResolutionCallback implements ResultCallback<LocationSettingsResult> {

    public final LicPolicyDetailsActivity activity;

    public LicResolutionCallback(LicPolicyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        // Code 6 is CommonStatusCodes.RESOLUTION_REQUIRED; every other status, success included,
        // is ignored.
        if (status.getStatusCode() == 6) {
            try {
                // The outcome reaches the activity's onActivityResult with request code 1000; a
                // failed launch is swallowed.
                status.startResolutionForResult(activity, 1000);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
