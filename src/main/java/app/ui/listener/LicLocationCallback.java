package app.ui.listener;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import in.lorvitor.app.activity.LicPolicyDetailsActivity;

/**
 * Keeps the latest fused-location fix on the LIC policy screen as text.
 */
public class LicLocationCallback extends LocationCallback {
    public final LicPolicyDetailsActivity activity;

    public LicLocationCallback(LicPolicyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult == null) {
            return;
        }
        Location location = locationResult.getLastLocation();
        if (location != null) {
            activity.latitude = "" + location.getLatitude();
            activity.longitude = "" + location.getLongitude();
        }
    }
}
