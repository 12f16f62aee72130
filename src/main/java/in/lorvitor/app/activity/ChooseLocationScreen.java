/*
 * Lets the user choose a location, either by Places autocomplete, by tapping the map or by
 * dragging a marker, and returns it to the calling activity. Whichever way the user picks, the
 * point goes into selectedLatLng, and map picks also reverse-geocode it into addressText. The save
 * button reverse-geocodes selectedLatLng again and finishes with RESULT_OK, putting a parcelable
 * under "Location". onCreate requests the map asynchronously, initializes Places with a key from a
 * native library and starts a location-settings check. googleMap is only set once onMapReady
 * passes its permission check, so any code that touches it must expect null.
 */
package in.lorvitor.app.activity;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.model.DateFragment;
import app.ui.UiHelpers;
import app.ui.listener.ChooseLocationSettingsListener;
import app.ui.listener.ChooseLocationSuccessListener;

import in.lorvitor.app.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ChooseLocationScreen extends AppCompatActivity implements OnMapReadyCallback {
    //region Declarations
    // Places API key, supplied by the native library loaded below
    public native String getMapsAPIKey();

    static {
        // Runs when the class loads, so the native getMapsAPIKey is bound before onCreate calls
        // it.
        System.loadLibrary("api-keys");
    }

    public String tag = ChooseLocationScreen.class.getSimpleName();
    public CardView searchCard;
    public TextView addressText;
    public Button saveButton;
    public FloatingActionButton gpsButton;
    /**
     * Both request codes go to startActivityForResult, and onActivityResult dispatches on them, so
     * the two values must differ.
     */
    public int autocompleteRequestCode = 2131;
    public int checkSettingsRequestCode = 2141;
    public GoogleMap googleMap;
    /**
     * Null until the user picks a point, and the save button does nothing while it is null.
     */
    public LatLng selectedLatLng;
    public boolean enabled = true;
    /**
     * Set to this activity in onCreate; requestDeviceLocation and the autocomplete error toast
     * read it, so neither may run before onCreate.
     */
    public Context context;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;

    /**
     * Asks the fused provider for the last known location only when fine or coarse permission is
     * granted; with neither granted it returns silently and nothing happens.
     */
    public static void requestDeviceLocation(ChooseLocationScreen screen) {
        if (ContextCompat.checkSelfPermission(screen.context, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(screen.context, permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Last known location; the success listener is registered against this activity's
            // lifecycle (removed when it stops) and runs on the main thread.
            screen.locationClient.getLastLocation().addOnSuccessListener(screen, new ChooseLocationSuccessListener(screen));
        }
    }


    /**
     * Shows the first address line of the first reverse-geocoding result in addressText; on an
     * IOException, a null list or an empty list the text is left as it was.
     */
    public static void showAddressFor(ChooseLocationScreen screen, LatLng latLng) {
        Geocoder geocoder = new Geocoder(screen, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Synchronous lookup that asks for at most one result.
            addresses = geocoder.getFromLocation(
                    latLng.latitude, latLng.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        String address = addresses.get(0).getAddressLine(0);
        String city = addresses.get(0).getLocality();
        String state = addresses.get(0).getAdminArea();
        String country = addresses.get(0).getCountryName();
        String postalCode = addresses.get(0).getPostalCode();
        String knownName = addresses.get(0).getFeatureName();
        String district = addresses.get(0).getAdminArea();
        screen.addressText.setText(address);
    }

    //endregion
    //region Overriden Methods

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code reach only super.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == autocompleteRequestCode) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i(tag, UiHelpers.newBuilderWith("Place: ").append(place.getName()).append(", ").append(place.getId()).append(", ").append(place.getAddress()).toString());
                LatLng latLng = place.getLatLng();
                // An autocomplete pick becomes the selection even when the map isn't ready, so
                // Save can still use it.
                selectedLatLng = latLng;
                // googleMap is set only in onMapReady after the permission check, so it may still
                // be null here.
                if (googleMap != null) {
                    // Zoom 18 equals the max zoom preference that onMapReady sets, so the camera
                    // goes to the closest allowed level.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), 18.0F));
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                StringBuilder builder = new StringBuilder();
                // The toast text is a string resource followed by the status message.
                UiHelpers.appendResource(context, R.string.Error_colon_space, builder);
                Toast.makeText(context, builder.append(status.getStatusMessage()).toString(), Toast.LENGTH_LONG).show();
                Log.i(tag, status.getStatusMessage());
            }
        }
        else if (requestCode == checkSettingsRequestCode) {
            Log.e(tag, "onActivityResult: CHECKSETTINGS");
            // Waits 800 ms on the main thread, then asks for the last location; resultCode is not
            // checked, so this runs whatever the settings screen returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestDeviceLocation(ChooseLocationScreen.this);
                }
            }, 800L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location_screen);
        // Created before anything that can reach requestDeviceLocation, which dereferences it.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        context = this;
        searchCard = findViewById(R.id.cvSearch);
        CardView addressCard = findViewById(R.id.cvAddress);
        addressText = findViewById(R.id.tvAddress);
        saveButton = findViewById(R.id.btnSave);
        gpsButton = findViewById(R.id.fabGPS);

        // Get map instance; the callback is queued until the map delegate exists
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later, so googleMap is still null for the rest of onCreate.
        mapFragment.getMapAsync(this);

        // Initialize only when Places is not yet initialized; createClient below needs Places
        // initialized first, so this order must hold.
        if (!Places.isInitialized()) {
            Places.initialize(this.getApplicationContext(), getMapsAPIKey());
        }
        Places.createClient(this);

        searchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set the fields to specify which types of place data to
                // return after the user has made a selection.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields)
                        .setCountry("IN")
                        .build(ChooseLocationScreen.this);
                // The result comes back in onActivityResult under autocompleteRequestCode.
                startActivityForResult(intent, autocompleteRequestCode);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save does nothing until a point has been selected; this line and the geocoding
                // below dereference it.
                if (selectedLatLng == null) {
                    return;
                }
                Log.e(tag, UiHelpers.newBuilderWith("onClick Save: ").append(selectedLatLng.latitude).append("-").append(selectedLatLng.longitude).toString());
                // Carries the geocoded address line plus the selection's latitude and longitude
                // back to the caller.
                DateFragment yourLocation = new DateFragment();
                LatLng userLatLng = selectedLatLng;
                Geocoder geocoder = new Geocoder(ChooseLocationScreen.this, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    // Geocoded again here rather than reusing addressText, so the returned address
                    // always matches selectedLatLng.
                    addresses = geocoder.getFromLocation(
                            userLatLng.latitude, userLatLng.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If geocoding fails or finds nothing, Save returns without finishing and the user
                // stays on this screen.
                if (addresses == null || addresses.isEmpty()) {
                    return;
                }

                String address = addresses.get(0).getAddressLine(0);
                yourLocation.address = address;
                yourLocation.latitude = selectedLatLng.latitude;
                yourLocation.longitude = selectedLatLng.longitude;


                Intent result = new Intent();
                Bundle b = new Bundle();

                // Callers read the chosen location from the extras under the key "Location".
                b.putParcelable("Location", yourLocation);
                result.putExtras(b);
                setResult(RESULT_OK, result);
                finish();
            }
        });

        gpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDeviceLocation(ChooseLocationScreen.this);
            }
        });

        // High accuracy, with a 10 s interval and a 1 s fastest interval; in this file it only
        // feeds the settings check below.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(1000L);

        // Check the device's location settings for the request above
        SettingsClient client = LocationServices.getSettingsClient(this);
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        // The listener gets this activity so that it can act on the outcome of the check.
        client.checkLocationSettings(locationSettingsRequest).addOnCompleteListener(new ChooseLocationSettingsListener(this));
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // Without fine or coarse permission the map is left unconfigured and googleMap stays null;
        // setMyLocationEnabled below needs one of these permissions.
        if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return ;
        }
        googleMap = map;
        map.setMaxZoomPreference(18.0F);
        googleMap.setMyLocationEnabled(true);
        UiSettings uiSettings = googleMap.getUiSettings();
        // The built-in my-location button is hidden; gpsButton calls requestDeviceLocation
        // instead.
        uiSettings.setMyLocationButtonEnabled(false);


        // After 400 ms the camera moves to a fixed starting point at zoom 15.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(19.072491, 72.999527), 15.0F));
            }
        }, 400L);

        // The tap and drag listeners are attached only after 1 s, so taps made before then don't
        // change the selection.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GoogleMap.OnMapClickListener clickListener = new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng location) {
                        // The selection is updated before the address text, so Save uses the
                        // tapped point even if geocoding shows nothing.
                        selectedLatLng = location;
                        showAddressFor(ChooseLocationScreen.this, location);
                    }
                };
                googleMap.setOnMapClickListener(clickListener);

                GoogleMap.OnMarkerDragListener markerListener = new GoogleMap.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDragStart(Marker marker) {
                    }

                    @Override
                    public void onMarkerDrag(Marker marker) {
                    }

                    @Override
                    public void onMarkerDragEnd(Marker marker) {
                        // When a drag ends, the marker's final position becomes the selection and
                        // its address is shown.
                        selectedLatLng = marker.getPosition();
                        showAddressFor(ChooseLocationScreen.this, marker.getPosition());
                    }
                };
                googleMap.setOnMarkerDragListener(markerListener);
            }
        }, 1000L);
    }
}
