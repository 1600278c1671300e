/*
 * Checks what the map picker returns when Proceed is pressed without moving the map. The helper
 * opens the screen at a given point and starts the address lookup by hand. It then runs the
 * started lookup service to completion and idles the main looper so the result reaches the screen.
 * Finally it presses Proceed and checks that the returned address matches the text shown.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import com.zensaren.marketplaceretail.PlaceBook;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.service.FetchAddressIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

/**
 * The map itself never becomes ready here (no Play services), so the tests make the first reverse-geocode request
 * that onMapReady makes for the passed point, run the service it starts, and press Proceed without panning.
 */
@Config(shadows = PlaceBook.class)
public class MapsActivityTest extends ServerTestBase {

    /**
     * Shared by both tests, so each one checks the result code and that the returned address
     * equals the text shown on screen.
     */
    private Intent proceedAfterFirstLookup(double latitude, double longitude) {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, new Intent(context, MapsActivity.class)
                .putExtra(MapsActivity.EXTRA_LATITUDE, latitude).putExtra(MapsActivity.EXTRA_LONGITUDE, longitude)).setup().get();
        // Called directly because onMapReady, which would normally start the lookup, never runs
        // here.
        maps.startIntentService();
        // Robolectric only records the started service, so the recorded intent is used to build
        // and run it.
        ShadowService service = shadowOf(Robolectric.buildIntentService(FetchAddressIntentService.class,
                shadowOf(maps).getNextStartedService()).create().startCommand(0, 1).get());
        // The service stops itself once it has sent its result.
        waitUntil(service::isStoppedBySelf);
        // The lookup result is posted to the main thread and only lands on the screen after the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        maps.findViewById(R.id.button_proceed).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(maps).getResultCode());
        Intent result = shadowOf(maps).getResultIntent();
        assertEquals(((TextView) maps.findViewById(R.id.text_address)).getText().toString(), result.getStringExtra(MapsActivity.ADDRESS_EXTRA));
        return result;
    }

    @Test
    public void proceedWithoutPanningReturnsThePassedPointAndItsAddress() {
        // For this point the shadowed geocoder answers "80 Feet Road, Koramangala".
        Intent result = proceedAfterFirstLookup(12.9352, 77.6245);
        Location location = result.getParcelableExtra(MapsActivity.LOCATION_EXTRA);
        assertEquals(12.9352, location.getLatitude(), 1e-9);
        assertEquals(77.6245, location.getLongitude(), 1e-9);
        assertEquals("80 Feet Road, Koramangala", result.getStringExtra(MapsActivity.ADDRESS_EXTRA));
    }

    @Test
    public void aFailedLookupIsNotShownOrReturnedAsTheAddress() {
        // The lookup for this point fails, so the address stays empty on screen and in the result,
        // and no error text is returned.
        Intent result = proceedAfterFirstLookup(10.0, 70.0);
        assertEquals("", result.getStringExtra(MapsActivity.ADDRESS_EXTRA));
    }
}
