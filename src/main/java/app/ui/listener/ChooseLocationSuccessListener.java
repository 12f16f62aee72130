package app.ui.listener;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import in.lorvitor.app.activity.ChooseLocationScreen;

public class ChooseLocationSuccessListener implements c.h.a.c.o.h_2 {
        public final ChooseLocationScreen screen;
        public ChooseLocationSuccessListener(ChooseLocationScreen screen) { this.screen = screen; }
        @Override
        public void onSuccess(Object result) {
            Location location = (Location) result;
            if (location != null) {
                screen.selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                screen.googleMap.a(c.h.a.c.d.t.e_2.z0(new LatLng(screen.selectedLatLng.latitude, screen.selectedLatLng.longitude), 18));
                screen.showAddressFor(screen, screen.selectedLatLng);
            }
        }
    }
