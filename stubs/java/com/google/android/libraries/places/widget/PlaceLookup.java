// Part of the Google Places SDK stand-in (library not available here): looks a typed place up
// with android.location.Geocoder and reports a Place, or null when nothing was found, on the
// main thread.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.List;

class PlaceLookup {

    interface Callback {
        void onResult(Place place);
    }

    static void find(Context context, String text, Callback callback) {
        Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    onMainThread(() -> callback.onResult(toPlace(text, addresses)));
                }

                @Override
                public void onError(String errorMessage) {
                    onMainThread(() -> callback.onResult(null));
                }
            });
        } else {
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocationName(text, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            callback.onResult(toPlace(text, addresses));
        }
    }

    private static Place toPlace(String text, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        if (!address.hasLatitude() || !address.hasLongitude()) {
            return null;
        }
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (lines.length() > 0) {
                lines.append(", ");
            }
            lines.append(address.getAddressLine(i));
        }
        // The place's id is null and its name is the typed text, whereas the SDK's widgets give a
        // place with its place ID and its own name when those fields are requested.
        return new Place(null, text, lines.toString(),
                new LatLng(address.getLatitude(), address.getLongitude()));
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
