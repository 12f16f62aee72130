package com.google.android.libraries.places.api.net;

/**
 * Stand-in for the Places client: no place is known.
 */
public class PlacesClient {
}
