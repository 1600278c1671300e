/*
 * Robolectric tests for the location screen, run with PlaceBook registered as a shadow. A typed
 * place or the device's own position is turned into a stored MLocation, and MainActivity then
 * opens with the task cleared. Coordinates are stored as text: a point as the decimal mark, at
 * most six decimals. A failed address lookup stores an empty address. useMyLocation walks the GPS,
 * permission and address-service steps that Robolectric does not run by itself.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zensaren.marketplaceretail.PlaceBook;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.MLocation;
import com.zensaren.marketplaceretail.service.FetchAddressIntentService;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;


@Config(shadows = PlaceBook.class)
public class SelectLocationActivityTest extends ServerTestBase {

    private SelectLocationActivity activity;

    @Before
    public void openScreen() {
        // Each test gets a freshly built screen.
        activity = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
    }

    /** Main opens in place of the setup screens, so Back from it leaves the app. */
    private void assertMainReplacesTheSetupScreens() {
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK removes the setup screens beneath Main.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedPlaceIsStoredThenMainOpens() {
        // The autocomplete fragment's view holds a text field as its first child and the control
        // tapped to search as its second.
        ViewGroup search = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment).getView();
        ((EditText) search.getChildAt(0)).setText("Koramangala");
        search.getChildAt(1).performClick();
        MLocation location = AppData.getInstance().getMlocation(context);
        assertEquals("Koramangala", location.title);
        // The address and coordinates come from the place lookup, not from the typed text.
        assertEquals("80 Feet Road, Koramangala", location.address);
        assertEquals("12.9352", location.latitude);
        assertEquals("77.6245", location.longitude);
        assertMainReplacesTheSetupScreens();
    }

    /** Taps "my location" with GPS on, grants the permission asked for, and runs the address lookup. */
    private void useMyLocation(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS and seeds a last known fix, so the screen has a position to use.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        activity.findViewById(R.id.image_my_location).performClick();
        // The permission request is kept so its code and permissions can be echoed back.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not deliver permission results on its own, so the test grants both
        // permissions and calls the callback itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The screen only records the start of FetchAddressIntentService. The test builds the
        // service from that intent and runs handleIntent synchronously.
        Robolectric.buildIntentService(FetchAddressIntentService.class, shadowOf(activity).getNextStartedService()).create().handleIntent();
        // The stored location appears once the service's result reaches the screen.
        waitUntil(() -> AppData.getInstance().getMlocation(context) != null);
    }

    @Test
    public void myLocationStoresTheGeocodedAddressThenMainOpens() {
        useMyLocation(12.93524865, 77.6245);
        MLocation location = AppData.getInstance().getMlocation(context);
        assertEquals("Current Location", location.title);
        assertEquals("80 Feet Road, Koramangala", location.address);
        // 12.93524865 is rounded to six decimals, giving 12.935249, while 77.6245 is kept as
        // "77.6245" with no zeros added.
        assertEquals("12.935249", location.latitude);
        assertEquals("77.6245", location.longitude);
        assertMainReplacesTheSetupScreens();
    }

    @Test
    public void myLocationUnderACommaDecimalLocaleStoresPointCoordinates() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma. The stored latitude must still read
        // "12.935249", and the old locale is restored even if the steps fail.
        Locale.setDefault(Locale.GERMANY);
        try {
            useMyLocation(12.93524865, 77.6245);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("12.935249", AppData.getInstance().getMlocation(context).latitude);
        assertMainReplacesTheSetupScreens();
    }

    @Test
    public void aFailedAddressLookupStoresNoErrorText() {
        // For this position the address lookup fails. The address is stored empty, and 28.61394865
        // still rounds to "28.613949".
        useMyLocation(28.61394865, 77.209);
        MLocation location = AppData.getInstance().getMlocation(context);
        assertEquals("", location.address);
        assertEquals("28.613949", location.latitude);
    }

    @Test
    public void closeCancels() {
        activity.findViewById(R.id.ivClose).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
