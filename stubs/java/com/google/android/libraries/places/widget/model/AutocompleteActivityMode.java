// Stand-in for Google Places SDK's AutocompleteActivityMode (library not available here). The
// AutocompleteActivity stand-in always shows its full-screen form.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
