package com.zensaren.marketplaceretail.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

/**
 * GPS helpers over the platform LocationManager. turnGPSOn asks the user to switch GPS on through
 * the location settings screen (request code GPS_REQUEST); getCurrentLocation reports one location.
 * The caller checks the location permission before asking for a location.
 */
public class GpsUtils {

    public static final int GPS_REQUEST = 1142;

    private final Activity activity;
    private final LocationManager locationManager;

    public GpsUtils(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reports true at once when GPS is on. Otherwise the location settings screen is opened, and
     * the caller continues in onActivityResult for GPS_REQUEST.
     */
    public void turnGPSOn(onGpsListener onGpsListener) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (onGpsListener != null) {
                onGpsListener.gpsStatus(true);
            }
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST);
        }
    }

    /**
     * Reports the last known GPS or network location, or else the next location update, once.
     */
    @SuppressLint("MissingPermission")
    public void getCurrentLocation(Activity activity, OnLocationListener onLocationListener) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            onLocationListener.onSuccess(location);
            return;
        }
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                manager.removeUpdates(this);
                onLocationListener.onSuccess(location);
            }
        }, Looper.getMainLooper());
    }

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    public interface OnLocationListener {
        void onSuccess(Location location);
    }
}
