package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.MLocation;
import com.zensaren.marketplaceretail.service.FetchAddressIntentService;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Config(shadows = SelectLocationActivityTest.KnownPlacesGeocoder.class)
public class SelectLocationActivityTest extends ServerTestBase {

    /** The platform geocoder, answering every lookup with the addresses a test sets. */
    @Implements(Geocoder.class)
    public static class KnownPlacesGeocoder {
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }

        @Implementation
        protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
            listener.onGeocode(addresses);
        }
    }

    private SelectLocationActivity activity;

    @Before
    public void openScreen() {
        KnownPlacesGeocoder.addresses = new ArrayList<>();
        activity = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
    }

    private void knownAddress(String line, double latitude, double longitude) {
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        KnownPlacesGeocoder.addresses.add(address);
    }

    /** Main opens in place of the setup screens, so Back from it leaves the app. */
    private void assertMainReplacesTheSetupScreens() {
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedPlaceIsStoredThenMainOpens() {
        knownAddress("MG Road, Bengaluru", 12.9755, 77.6068);
        ViewGroup search = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment).getView();
        ((EditText) search.getChildAt(0)).setText("MG Road");
        search.getChildAt(1).performClick();
        MLocation location = AppData.getInstance().getMlocation(context);
        assertEquals("MG Road", location.title);
        assertEquals("MG Road, Bengaluru", location.address);
        assertEquals("12.9755", location.latitude);
        assertEquals("77.6068", location.longitude);
        assertMainReplacesTheSetupScreens();
    }

    /** Taps "my location" with GPS on, grants the permission asked for, and runs the address lookup. */
    private void useMyLocation() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97159865);
        fix.setLongitude(77.5);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        activity.findViewById(R.id.image_my_location).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Robolectric.buildIntentService(FetchAddressIntentService.class, shadowOf(activity).getNextStartedService()).create().handleIntent();
        waitUntil(() -> AppData.getInstance().getMlocation(context) != null);
    }

    @Test
    public void myLocationStoresTheGeocodedAddressThenMainOpens() {
        knownAddress("Vidhana Soudha, Bengaluru", 12.9716, 77.5);
        useMyLocation();
        MLocation location = AppData.getInstance().getMlocation(context);
        assertEquals("Current Location", location.title);
        assertEquals("Vidhana Soudha, Bengaluru", location.address);
        assertEquals("12.971599", location.latitude);
        assertEquals("77.5", location.longitude);
        assertMainReplacesTheSetupScreens();
    }

    @Test
    public void aFailedAddressLookupStoresNoErrorText() {
        useMyLocation();
        MLocation location = AppData.getInstance().getMlocation(context);
        assertEquals("", location.address);
        assertEquals("12.971599", location.latitude);
    }

    @Test
    public void closeCancels() {
        activity.findViewById(R.id.ivClose).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
