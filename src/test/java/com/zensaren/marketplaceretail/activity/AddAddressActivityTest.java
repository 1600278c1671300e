/*
 * Robolectric tests of the add and edit address screens against the API replacement that
 * ServerTestBase starts. Each test stores the first-run setup and a login, drives the screens by
 * clicks and feeds the place search and map results in by hand. It then checks both the list
 * screen's rows and the addresses the server stored, read through AddressActivityTest helpers.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.zensaren.marketplaceretail.PlaceBook;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.AddressListModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/**
 * With PlaceBook as the Geocoder shadow, a search by its place name or by a point within 0.01
 * degrees of it finds the one known address.
 */
@Config(shadows = PlaceBook.class)
public class AddAddressActivityTest extends ServerTestBase {

    /**
     * Opens the add screen directly with the setMode extra of 2, without the list screen.
     */
    private static Intent addIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("setMode", 2);
    }

    @Test
    public void placeSearchAndMapPointFillANewAddressThatTheListShows() throws IOException {
        // Stores front, language, settings and the order type whose default code is KIOHOMEDLVRY,
        // so the screens find the setup they read.
        storeSetup("KIOHOMEDLVRY");
        UserLoginModel login = storeLogin("9000000921", "add@example.in");
        ActivityController<AddressActivity> listController = Robolectric.buildActivity(AddressActivity.class,
                new Intent(context, AddressActivity.class).putExtra(AddressActivity.PASS_MODE, AddressActivity.MODE_DEFAULT)).setup();
        AddressActivity list = listController.get();
        // Waiting for the empty-list toast ensures the first load finished before the add button
        // is pressed.
        waitUntil(() -> "No Address Found".equals(ShadowToast.getTextOfLatestToast()));
        list.findViewById(R.id.btnAddAddress).performClick();
        // The list is paused here and resumed later, and that resume is followed by the list
        // showing the new row.
        listController.pause();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        add.findViewById(R.id.view_location).performClick();
        Intent searchIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(AutocompleteActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The autocomplete screen is built from the intent the add screen started, since nothing
        // starts it by itself.
        Activity search = Robolectric.buildActivity(AutocompleteActivity.class, searchIntent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Koramangala");
        // Child 0 of the search form is the text field and child 1 the button; pressing it must
        // finish the search with RESULT_OK.
        form.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The search result is delivered by hand, because separately built activities do not pass
        // results to each other.
        shadowOf(add).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        Intent mapIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), mapIntent.getComponent().getClassName());
        // The map opens on the geocoded place, PlaceBook's 12.9352, 77.6245.
        assertEquals(12.9352, mapIntent.getDoubleExtra(MapsActivity.EXTRA_LATITUDE, 0), 1e-9);
        assertEquals(77.6245, mapIntent.getDoubleExtra(MapsActivity.EXTRA_LONGITUDE, 0), 1e-9);
        // The map point is 0.0009 degrees north and 0.0007 east of the searched place, so the
        // stored 12.9361 and 77.6252 show that the map point won.
        Location point = new Location("PASSED");
        point.setLatitude(12.9361);
        point.setLongitude(77.6252);
        shadowOf(add).receiveResult(mapIntent, Activity.RESULT_OK, new Intent()
                .putExtra(MapsActivity.LOCATION_EXTRA, point).putExtra(MapsActivity.ADDRESS_EXTRA, "80 Feet Road, Koramangala"));
        assertEquals("80 Feet Road, Koramangala", ((TextView) add.findViewById(R.id.tvLocation)).getText().toString());

        ((EditText) add.findViewById(R.id.etAddressOne)).setText("Flat 4");
        ((EditText) add.findViewById(R.id.etAddressTwo)).setText("2nd Cross");
        ((EditText) add.findViewById(R.id.etLandmark)).setText("Near Park");
        add.findViewById(R.id.btnHomeAddress).performClick();
        // Picks HOME and the default flag; the flag is checked on the stored row at the end.
        add.findViewById(R.id.chbIsDefoultAddress).performClick();
        add.findViewById(R.id.btnSaveAddress).performClick();
        // A successful save finishes the add screen, and the latest toast must read Success!!.
        waitUntil(add::isFinishing);
        assertEquals("Success!!", ShadowToast.getTextOfLatestToast());

        listController.resume();
        RecyclerView rows = list.findViewById(R.id.rvAddressList);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("HOME", ((TextView) rows.getChildAt(0).findViewById(R.id.tvAddressType)).getText().toString());
        // Address lines are upper-cased and joined by a comma without a space, so "Flat 4" and
        // "2nd Cross" give "FLAT 4,2ND CROSS". The location and landmark are joined the same way
        // but keep their case.
        assertEquals("FLAT 4,2ND CROSS", ((TextView) rows.getChildAt(0).findViewById(R.id.tvAddressOne)).getText().toString());
        assertEquals("80 Feet Road, Koramangala,Near Park", ((TextView) rows.getChildAt(0).findViewById(R.id.tvLocation)).getText().toString());
        // City, state and country come from PlaceBook's locality, admin area and country.
        assertEquals("Bengaluru,Karnataka,India", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCity)).getText().toString());
        AddressListModel stored = AddressActivityTest.storedAddresses(login).get(0);
        assertEquals("12.9361", stored.getLatitude_Value());
        assertEquals("77.6252", stored.getLongitude_Value());
        assertTrue(stored.isIs_DefaultAddress());
    }

    @Test
    public void aSecondHomeAddressIsRefused() throws IOException {
        storeSetup("KIOHOMEDLVRY");
        UserLoginModel login = storeLogin("9000000922", "home@example.in");
        // A HOME address already exists on the server before the screen saves.
        AddressActivityTest.saveAddress(login, "HOME", "12 FIRST STREET", "Near Park");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, addIntent()).setup().get();
        add.findViewById(R.id.btnHomeAddress).performClick();
        add.findViewById(R.id.btnSaveAddress).performClick();
        // The refusal is shown in a dialog, read through the standard android.R.id.message view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Address labelled Home already exists!", message.getText().toString());
        // The screen stays open and the server still holds exactly one address.
        assertFalse(add.isFinishing());
        assertEquals(1, AddressActivityTest.storedAddresses(login).size());
    }

    @Test
    public void aSaveAnsweredWithAnHttpErrorShowsItAndKeepsTheForm() throws IOException {
        storeSetup("KIOHOMEDLVRY");
        storeLogin("9000000924", "error@example.in");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, addIntent()).setup().get();
        add.findViewById(R.id.btnHomeAddress).performClick();
        // The replacement answers 404 for a path it does not serve.
        System.setProperty("api.base.url", server.baseUrl() + "gone/");
        // getInterface rebuilds Retrofit when the property changes, so the save goes to the gone/
        // path. The finally block restores the base URL for the other tests even if the wait
        // fails.
        try {
            add.findViewById(R.id.btnSaveAddress).performClick();
            // The toast shows the HTTP reason phrase of the 404.
            waitUntil(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("api.base.url", server.baseUrl());
        }
        assertFalse(add.isFinishing());
    }

    @Test
    public void editPrefillsHighlightsOfficeAndKeepsTheType() throws IOException {
        storeSetup("KIOHOMEDLVRY");
        UserLoginModel login = storeLogin("9000000923", "edit@example.in");
        AddressActivityTest.saveAddress(login, "OFFICE", "4 TECH PARK", "Gate 2");
        AddressActivity list = AddressActivityTest.openList(AddressActivity.MODE_DEFAULT, 1);
        ((RecyclerView) list.findViewById(R.id.rvAddressList)).getChildAt(0).findViewById(R.id.tvEdit).performClick();
        // Tapping edit finishes the list screen and starts the add screen for that address.
        assertTrue(list.isFinishing());
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        assertEquals("4 TECH PARK", ((EditText) edit.findViewById(R.id.etAddressOne)).getText().toString());
        assertEquals("Koramangala", ((TextView) edit.findViewById(R.id.tvLocation)).getText().toString());
        // The stored OFFICE type shows as the office button in the accent colour, and the
        // other-type field stays empty.
        assertEquals(ContextCompat.getColor(edit, R.color.colorAccent), ((Button) edit.findViewById(R.id.btnOfficeAddress)).getCurrentTextColor());
        assertEquals("", ((EditText) edit.findViewById(R.id.etOtherAddress)).getText().toString());

        ((EditText) edit.findViewById(R.id.etLandmark)).setText("Gate 3");
        // Only the landmark changes, so the server must still hold one address, now with Gate 3
        // and type OFFICE.
        edit.findViewById(R.id.btnSaveAddress).performClick();
        waitUntil(edit::isFinishing);
        List<AddressListModel> stored = AddressActivityTest.storedAddresses(login);
        assertEquals(1, stored.size());
        assertEquals("Gate 3", stored.get(0).getLandmark());
        assertEquals("OFFICE", stored.get(0).getAddress_Type());
    }
}
