package com.zensaren.marketplaceretail;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The platform's geocoding backend for these tests (Robolectric's own shadow can only be fed per Geocoder object,
 * and the app makes a new one for every lookup): one known place, found by name or by a point near it.
 */
@Implements(Geocoder.class)
public class PlaceBook {
    public static final Address KORAMANGALA = new Address(Locale.getDefault());

    static {
        KORAMANGALA.setFeatureName("Koramangala");
        KORAMANGALA.setAddressLine(0, "80 Feet Road, Koramangala");
        KORAMANGALA.setSubLocality("Koramangala");
        KORAMANGALA.setLocality("Bengaluru");
        KORAMANGALA.setAdminArea("Karnataka");
        KORAMANGALA.setCountryName("India");
        KORAMANGALA.setLatitude(12.9352);
        KORAMANGALA.setLongitude(77.6245);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        if (Math.abs(latitude - KORAMANGALA.getLatitude()) < 0.01 && Math.abs(longitude - KORAMANGALA.getLongitude()) < 0.01) {
            found.add(KORAMANGALA);
        }
        return found;
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        if (name.equalsIgnoreCase(KORAMANGALA.getFeatureName())) {
            found.add(KORAMANGALA);
        }
        listener.onGeocode(found);
    }
}
