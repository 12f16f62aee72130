package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Stand-in for the Places autocomplete screen. The intent it builds carries the request; a result
 * intent carries a place as the extras "place_id", "place_name", "place_address", "place_lat" and
 * "place_lng", or a "status_message".
 */
public final class Autocomplete {
    public static final String ACTION = "com.google.android.libraries.places.widget.AUTOCOMPLETE";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra("place_id"), intent.getStringExtra("place_name"),
                intent.getStringExtra("place_address"),
                new LatLng(intent.getDoubleExtra("place_lat", 0), intent.getDoubleExtra("place_lng", 0)));
    }

    public static Status getStatusFromIntent(Intent intent) {
        String message = intent == null ? null : intent.getStringExtra("status_message");
        return new Status(CommonStatusCodes.ERROR, message == null ? "Places is not available" : message);
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent(ACTION);

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            intent.putExtra("mode", mode.name());
        }

        public IntentBuilder setCountry(String country) {
            intent.putExtra("country", country);
            return this;
        }

        public Intent build(Context context) {
            return new Intent(intent);
        }
    }
}
