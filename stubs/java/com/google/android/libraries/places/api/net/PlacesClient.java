// Stand-in for Google Places SDK's PlacesClient (library not available here). The app only
// creates one and calls nothing on it.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
