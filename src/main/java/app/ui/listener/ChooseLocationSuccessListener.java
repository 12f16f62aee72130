/*
 * Moves the location chooser's map to the device location once it is known. The position is stored
 * on the screen as selectedLatLng, the camera animates there at zoom level 18, and the address for
 * that point is shown.
 */
package app.ui.listener;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import in.lorvitor.app.activity.ChooseLocationScreen;

public class ChooseLocationSuccessListener implements OnSuccessListener<Location> {
        public final ChooseLocationScreen screen;
        public ChooseLocationSuccessListener(ChooseLocationScreen screen) { this.screen = screen; }
        @Override
        public void onSuccess(Location result) {
            Location location = result;
            // A null location leaves the map and the selection untouched.
            if (location != null) {
                screen.selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                screen.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(screen.selectedLatLng.latitude, screen.selectedLatLng.longitude), 18));
                screen.showAddressFor(screen, screen.selectedLatLng);
            }
        }
    }
