/*
 * Location callback tied to a ChooseLocationScreen; on each update it only checks that the screen
 * reference is non-null, throwing NullPointerException if not, and never reads the location.
 */
package app.response;

import android.location.Location;
import android.location.LocationListener;

import java.util.Objects;

import in.lorvitor.app.activity.ChooseLocationScreen;

public final class LocationChangeListener implements LocationListener {

    public final ChooseLocationScreen locationScreen;

    public final void onLocationChanged(Location location) {
        Objects.requireNonNull(this.locationScreen);
    }


    public LocationChangeListener(ChooseLocationScreen locationScreen) {
        this.locationScreen = locationScreen;
    }

}
