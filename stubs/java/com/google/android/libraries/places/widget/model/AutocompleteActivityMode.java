package com.google.android.libraries.places.widget.model;

/**
 * Stand-in for the ways the autocomplete screen can be shown.
 */
public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
