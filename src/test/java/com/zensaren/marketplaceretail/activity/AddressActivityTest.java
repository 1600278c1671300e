/*
 * Drives the address screen against the test server and checks what it shows and what the server
 * ends up storing. The static helpers save addresses and read them back through the same Retrofit
 * interface the app uses. They also open the screen in a chosen mode and block until the expected
 * number of rows has been laid out. Each test first seeds a store and a customer login, then saves
 * addresses, then opens the list. One test swaps the API base URL through a system property and
 * must restore it before anything else runs.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.AddressListModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.CustomerAddressList;
import com.zensaren.marketplaceretail.model.networkModel.SaveCustomerAddress;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

public class AddressActivityTest extends ServerTestBase {

    /** Stores an address for the customer through the API, as a save from the address screen does. */
    static void saveAddress(UserLoginModel login, String type, String address1, String landmark) throws IOException {
        // Every field is filled so the list rows have a value for each text view the first test
        // checks; only type, first line and landmark vary between callers.
        SaveCustomerAddress address = new SaveCustomerAddress();
        address.setCustomerID(login.customerID);
        address.setUserID(login.User_ID);
        address.setAddressType(type);
        address.setAddress1(address1);
        address.setAddress2("MAIN ROAD");
        address.setLandmark(landmark);
        address.setLocation("Koramangala");
        address.setCityName("Bengaluru");
        address.setStateName("Karnataka");
        address.setCountryName("India");
        address.setLatitudeValue("12.9352");
        address.setLongitudeValue("77.6245");
        address.setBaseObject(new BaseObject("EN", "A"));
        // The call runs synchronously and its response is ignored, so the address is on the server
        // before the screen is opened.
        RetrofitClient.getInterface().saveCustomerAddress(address).execute();
    }

    /** The customer's addresses as the server stores them. */
    static List<AddressListModel> storedAddresses(UserLoginModel login) throws IOException {
        // Reads straight from the server rather than the screen, so deletions and picks can be
        // checked against what is really stored.
        return RetrofitClient.getInterface().customerAddressList(new CustomerAddressList(0, login.customerID, new BaseObject("EN", "S")))
                .execute().body().getData();
    }

    /** Opens the list as the account tab (mode 0) or the cart (mode 1) does and waits for its rows. */
    static AddressActivity openList(int mode, int rows) {
        // setup() runs create, start and resume, which is where the screen starts loading its
        // list.
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)
                .putExtra(AddressActivity.PASS_MODE, mode)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAddressList);
        // Rows arrive asynchronously from the server, so counting children right after setup would
        // usually see zero.
        waitUntil(() -> list.getChildCount() == rows);
        return activity;
    }

    @Test
    public void manageListsTheAddressesAndDeleteAsksThenRemovesOne() throws IOException {
        storeSetup("KIOHOMEDLVRY");
        UserLoginModel login = storeLogin("9000000911", "list@example.in");
        saveAddress(login, "HOME", "12 FIRST STREET", "Near Park");
        saveAddress(login, "OFFICE", "4 TECH PARK", "Gate 2");
        // The assertions below expect rows in the order the addresses were saved, HOME first and
        // OFFICE second.
        RecyclerView list = openList(AddressActivity.MODE_DEFAULT, 2).findViewById(R.id.rvAddressList);

        View row = list.getChildAt(0);
        assertEquals("HOME", ((TextView) row.findViewById(R.id.tvAddressType)).getText().toString());
        // The row joins the first and second address lines with a bare comma, so "12 FIRST STREET"
        // and "MAIN ROAD" become "12 FIRST STREET,MAIN ROAD".
        assertEquals("12 FIRST STREET,MAIN ROAD", ((TextView) row.findViewById(R.id.tvAddressOne)).getText().toString());
        // Location comes first and the landmark second, giving "Koramangala,Near Park".
        assertEquals("Koramangala,Near Park", ((TextView) row.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("Bengaluru,Karnataka,India", ((TextView) row.findViewById(R.id.tvCity)).getText().toString());
        // In the default mode each row shows its edit and delete actions.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_actions).getVisibility());

        // Deleting the second row removes OFFICE, so HOME is expected to survive both on screen
        // and on the server.
        list.getChildAt(1).findViewById(R.id.tvDelete).performClick();
        // The delete tap only opens a confirmation; nothing is removed until its positive button
        // is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getChildCount() == 1);
        List<AddressListModel> stored = storedAddresses(login);
        assertEquals(1, stored.size());
        assertEquals("HOME", stored.get(0).getAddress_Type());
    }

    @Test
    public void pickHidesTheActionsAndReturnsTheTappedAddress() throws IOException {
        storeSetup("KIOHOMEDLVRY");
        UserLoginModel login = storeLogin("9000000912", "pick@example.in");
        saveAddress(login, "HOME", "12 FIRST STREET", "Near Park");
        // Selectable mode is the one the cart uses to pick a delivery address.
        AddressActivity activity = openList(AddressActivity.MODE_SELECTABLE, 1);

        View row = ((RecyclerView) activity.findViewById(R.id.rvAddressList)).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.view_actions).getVisibility());
        // In selectable mode a tap on the whole row returns that address and closes the screen.
        row.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked address comes back as a serializable extra under the key "data".
        AddressListModel picked = (AddressListModel) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        // Comparing detail IDs with the server's copy shows that the returned object is the stored
        // address, not one built locally.
        assertEquals(storedAddresses(login).get(0).getCustomer_Address_Dtl_ID(), picked.getCustomer_Address_Dtl_ID());
    }

    @Test
    public void aReloadOnResumeThatCannotReachTheServerLeavesNoOldRow() throws IOException {
        storeSetup("KIOHOMEDLVRY");
        saveAddress(storeLogin("9000000913", "reload@example.in"), "HOME", "12 FIRST STREET", "Near Park");
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class,
                new Intent(context, AddressActivity.class).putExtra(AddressActivity.PASS_MODE, AddressActivity.MODE_SELECTABLE)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvAddressList);
        waitUntil(() -> list.getChildCount() == 1);
        // Port 1 on loopback is not expected to have a listener, so the reload that follows fails
        // to connect.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            // Pausing and resuming makes the screen reload its list, which is the request meant to
            // fail here.
            controller.pause().resume();
            // The visible dialog is the screen's sign that the failed load has been handled.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally so that later tests in the same run reach the test server again
            // even if the wait above times out.
            System.setProperty("api.base.url", server.baseUrl());
        }
        // After the failed reload the row loaded earlier must be gone and not left showing stale
        // data.
        waitUntil(() -> list.getChildCount() == 0);
    }
}
