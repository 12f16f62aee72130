package com.google.android.libraries.places.widget;

/**
 * Stand-in holding the autocomplete screen's result codes.
 */
public final class AutocompleteActivity {
    public static final int RESULT_ERROR = 2;

    private AutocompleteActivity() {
    }
}
