package app.response;

import android.location.Location;
import android.location.LocationListener;

import java.util.Objects;

public final class LocationChangeListener implements LocationListener {

    public final LocationScreen locationScreen;

    public final void onLocationChanged(Location location) {
        // The location is not used. The call only throws NullPointerException if locationScreen is
        // null.
        Objects.requireNonNull(this.locationScreen);
    }


    public LocationChangeListener(LocationScreen locationScreen) {
        this.locationScreen = locationScreen;
    }

}
