/*
 * Robolectric tests of the cart tab in MainActivity, run against the stub API server from
 * ServerTestBase. They check the empty state for each sales type, how lines, tax and totals are
 * shown, the quantity and delete buttons, the customisation sheet, clearing, and the checks made
 * before the payment screen opens. A test sets the store's sales type with storeSetup, may log in
 * a customer with customer(), and may seed cart lines or addresses straight through the Retrofit
 * interface. Only then does it call openCart, so the screen shows the seeded cart. Clicks and
 * dialog answers go through Robolectric shadows, waitUntil polls for results that arrive after
 * network replies, and serverLines reads the cart back to confirm that a change reached the
 * server.
 */
package com.zensaren.marketplaceretail.main.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.activity.AddressActivity;
import com.zensaren.marketplaceretail.activity.MainActivity;
import com.zensaren.marketplaceretail.activity.PaymentOptionActivity;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import apistub.ApiServer;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.ClearUserCart;
import com.zensaren.marketplaceretail.model.networkModel.GetCartMst;
import com.zensaren.marketplaceretail.model.networkModel.SaveCustomerAddress;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;

// A tall screen, so every cart row is laid out below the fixed sections.
@Config(qualifiers = "h2000dp")
public class CartFragmentTest extends ServerTestBase {

    /**
     * Built by openCart; view, list and shown all read from it, so they can be used only after
     * openCart.
     */
    private MainActivity main;
    /**
     * Null in guest tests, since JUnit makes a new instance per test; address and serverLines read
     * its IDs, so they need customer() first.
     */
    private UserLoginModel login;

    @Test
    public void guestSeesOnlyTheEmptyImageAndSectionsForHomeDeliveryAndClearingKeepsIt() throws IOException {
        // No customer() call here, so the cart is a guest's and empty; with home delivery the
        // address and date-time sections still show on an empty cart.
        storeSetup("KIOHOMEDLVRY");
        openCart();
        assertEquals(View.VISIBLE, view(R.id.ivEmptyOutlet).getVisibility());
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.view_address).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.view_date_time).getVisibility());
        view(R.id.view_clear).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Runs the work that the clear posts on the main looper, so the empty image is checked
        // after the clear and not before it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(R.id.ivEmptyOutlet).getVisibility());
    }

    @Test
    public void guestProceedingWithDineInOpensNothing() throws IOException {
        storeSetup("KIODINEIN");
        openCart();
        view(R.id.button_proceed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means that the proceed button started no activity at all for a dine-in guest.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void customerSeesLinesTaxAndTotal() throws IOException {
        storeSetup("KIOTAKEAWAY");
        customer("9000000001");
        addToCart(login, "101", 1, "3-7|4-9", "Size-Large|Crust-Thin", "21");
        addToCart(login, "104", 1, "", "");
        openCart();
        // The rows come from a network reply, so the count is polled rather than read straight
        // after openCart.
        waitUntil(() -> list().getChildCount() == 2);
        View pizza = list().getChildAt(0), bread = list().getChildAt(1);
        assertEquals("Pizza Point", text(pizza, R.id.tvOutletName));
        assertEquals("Paneer Pizza", text(pizza, R.id.tvMenuTitle));
        // The chosen option text and the extra are joined with a comma; a line with neither, such
        // as the bread below, hides this view instead.
        assertEquals("Size-Large|Crust-Thin,Extra Cheese", text(pizza, R.id.tvCustomizedExtras));
        assertEquals("1", text(pizza, R.id.tvCartOrderQuantity));
        assertEquals("₹ 270.00", text(pizza, R.id.tvMenuPrice));
        assertEquals("Garlic Bread", text(bread, R.id.tvMenuTitle));
        assertEquals(View.GONE, bread.findViewById(R.id.tvCustomizedExtras).getVisibility());
        // Worked from the asserted values: 409.50 less 19.50 leaves 390, and 19.5 is 5% of 390;
        // the tax is not padded to two decimals, while the total is.
        assertEquals("19.5", shown(R.id.text_tax));
        assertEquals("409.50", shown(R.id.text_total));
        assertEquals(View.GONE, view(R.id.ivEmptyOutlet).getVisibility());
        // Takeaway hides the address section but keeps the date and time section, unlike home
        // delivery in the first test.
        assertEquals(View.GONE, view(R.id.view_address).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.view_date_time).getVisibility());
    }

    @Test
    public void plusMinusAndDeleteChangeLinesAndTheLastDeleteEmptiesTheCart() throws IOException {
        storeSetup("KIOTAKEAWAY");
        customer("9000000002");
        addToCart(login, "104", 1, "", "");
        addToCart(login, "107", 1, "", "");
        openCart();
        waitUntil(() -> list().getChildCount() == 2);
        click(list().getChildAt(0), R.id.imgBtnPlusOrderQuantity);
        // Each quantity change goes to the server first, so the test waits for the row's text
        // before it reads the new total.
        waitUntil(() -> "2".equals(text(list().getChildAt(0), R.id.tvCartOrderQuantity)));
        assertEquals("322.80", shown(R.id.text_total));
        click(list().getChildAt(0), R.id.imgBtnMinusOrderQuantity);
        waitUntil(() -> "1".equals(text(list().getChildAt(0), R.id.tvCartOrderQuantity)));

        click(list().getChildAt(0), R.id.imgDelete);
        // Delete asks first, with the app's own string resource; nothing is removed until the
        // positive button is pressed.
        assertEquals(main.getString(R.string.doyouwanttoremoveproduct), message(ShadowDialog.getLatestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only Cola remains, so the deleted first row was the Garlic Bread line, item 104, which
        // was added first.
        waitUntil(() -> list().getChildCount() == 1 && "Cola".equals(text(list().getChildAt(0), R.id.tvMenuTitle)));

        // Minus at quantity 1 also raises a confirmation, and confirming it removes the last line,
        // which empties the cart.
        click(list().getChildAt(0), R.id.imgBtnMinusOrderQuantity);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> view(R.id.ivEmptyOutlet).getVisibility() == View.VISIBLE);
        assertEquals(0, list().getAdapter().getItemCount());
        // The total text is blanked rather than set to zero.
        assertEquals("", shown(R.id.text_total));
        // Confirms that the server's cart was emptied, not only the list on screen.
        assertEquals(0, serverLines());
    }

    @Test
    public void editIconShowsTheLinesChoicesAndAddSendsTheNewOnes() throws IOException {
        storeSetup("KIOTAKEAWAY");
        customer("9000000003");
        addToCart(login, "101", 2, "3-7|4-9", "Size-Large|Crust-Thin", "21");
        openCart();
        waitUntil(() -> list().getChildCount() == 1);
        click(list().getChildAt(0), R.id.imgEdit);
        // The nav host's child fragment manager holds the current destination, here the cart
        // fragment; the sheet is added to the cart fragment's own child manager under the tag
        // CUSTOMISATION.
        Fragment cart = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0);
        waitUntil(() -> cart.getChildFragmentManager().findFragmentByTag("CUSTOMISATION") != null);
        Fragment sheet = cart.getChildFragmentManager().findFragmentByTag("CUSTOMISATION");
        // Regular is not the line's chosen size, so its appearance shows that the option list has
        // loaded before the checked states are read.
        waitUntil(() -> find(sheet.getView(), "Regular") != null);
        assertTrue(((RadioButton) find(sheet.getView(), "Large")).isChecked());
        assertTrue(((RadioButton) find(sheet.getView(), "Thin")).isChecked());
        // The sheet starts at the quantity of 2 that was seeded above.
        assertEquals("2", text(sheet.getView(), R.id.text_quantity));

        find(sheet.getView(), "Regular").performClick();
        sheet.getView().findViewById(R.id.view_add).performClick();
        // After the change, the extras text lists Crust before Size, a different order from the
        // seeded Size-Large|Crust-Thin, and the quantity stays at 2.
        waitUntil(() -> "Crust-Thin|Size-Regular,Extra Cheese".equals(text(list().getChildAt(0), R.id.tvCustomizedExtras)));
        assertEquals("₹ 480.00", text(list().getChildAt(0), R.id.tvMenuPrice));
        assertEquals("2", text(list().getChildAt(0), R.id.tvCartOrderQuantity));
    }

    @Test
    public void editIconPricesAnOptionAtItsCombinationPriceOnAFractionalRate() throws IOException {
        ApiServer kept = server;
        // Replaces the shared server with one built from EDGE_SEED for this test only; the finally
        // block stops it and restores the shared one even when an assertion fails.
        server = startServer(EDGE_SEED);
        try {
            storeSetup("KIOTAKEAWAY");
            customer("9000000009");
            addToCart(login, "204", 1, "5-13", "Portion-Full");
            openCart();
            waitUntil(() -> list().getChildCount() == 1);
            // Full costs 320 in all on a rate of 219.50, in the cart and in its sheet.
            assertEquals("₹ 320.00", text(list().getChildAt(0), R.id.tvMenuPrice));
            click(list().getChildAt(0), R.id.imgEdit);
            Fragment cart = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0);
            waitUntil(() -> cart.getChildFragmentManager().findFragmentByTag("CUSTOMISATION") != null
                    && find(cart.getChildFragmentManager().findFragmentByTag("CUSTOMISATION").getView(), "Full") != null);
            // The sheet shows the same price with one decimal place, where the cart row uses two.
            assertEquals("₹ 320.0", text(cart.getChildFragmentManager().findFragmentByTag("CUSTOMISATION").getView(), R.id.text_price));
        } finally {
            server.stop();
            server = kept;
            // Points api.base.url back at the restored server's address, so later requests go to
            // the shared server again.
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    @Test
    public void clearCartAsksThenEmptiesTheCartAndHidesTheBadge() throws IOException {
        storeSetup("KIOTAKEAWAY");
        customer("9000000004");
        addToCart(login, "104", 1, "", "");
        addToCart(login, "107", 1, "", "");
        openCart();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Also waits for the cart badge to show, so the later check that clearing hides it cannot
        // pass on a badge that never appeared.
        waitUntil(() -> list().getChildCount() == 2 && nav.getBadge(R.id.navigation_cart).isVisible());
        view(R.id.view_clear).performClick();
        assertEquals("Are you sure you want to clear cart?", message(ShadowDialog.getLatestDialog()));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Both the toast and the empty image come after the server's reply, so the test polls for
        // both together.
        waitUntil(() -> "Cart Cleared!".equals(ShadowToast.getTextOfLatestToast()) && view(R.id.ivEmptyOutlet).getVisibility() == View.VISIBLE);
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals("", shown(R.id.text_tax));
        assertFalse(nav.getBadge(R.id.navigation_cart).isVisible());
        assertEquals(0, serverLines());
    }

    @Test
    public void addMoreItemsOpensTheHomeTab() throws IOException {
        storeSetup("KIOTAKEAWAY");
        openCart();
        view(R.id.view_add).performClick();
        // No login or seeding is needed, because the add button only switches the bottom
        // navigation to the home tab.
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    @Test
    public void homeDeliveryNeedsAnAddressWithDeliverableLinesBeforePayment() throws IOException {
        storeSetup("KIOHOMEDLVRY");
        customer("9000000005");
        address("HOME", "12.9716", "77.5946");
        // The two saved addresses give the picker two rows; the checks below show that row 0 is
        // HOME and row 1 is OFFICE, and the outlet will not deliver Garlic Bread to OFFICE.
        address("OFFICE", "19.0760", "72.8777");
        addToCart(login, "104", 1, "", "");
        openCart();
        waitUntil(() -> list().getChildCount() == 1);
        view(R.id.button_proceed).performClick();
        // With no address chosen, the proceed button stops at this dialog.
        assertEquals("Please select address for delivery", message(ShadowDialog.getLatestDialog()));

        pickAddress(1);
        assertEquals("OFFICE", shown(R.id.tvDeliveryAddress));
        view(R.id.button_proceed).performClick();
        assertEquals("Garlic Bread cannot be delivered at your location", message(ShadowDialog.getLatestDialog()));
        // The undeliverable line blocks payment, so no activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());

        pickAddress(0);
        assertEquals("HOME", shown(R.id.tvDeliveryAddress));
        view(R.id.button_proceed).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentOptionActivity.class.getName(), payment.getComponent().getClassName());
        // The payment screen receives the cart total as a string extra with two decimals.
        assertEquals("126.00", payment.getStringExtra("total"));
    }

    @Test
    public void aTimeBeforeTheReadyTimeIsRefusedAndALaterOneProceeds() throws IOException {
        storeSetup("KIOTAKEAWAY");
        customer("9000000006");
        addToCart(login, "104", 1, "", "");
        openCart();
        waitUntil(() -> list().getChildCount() == 1);
        // Today, at the time dialog's current time, is earlier than the ready time, so the pick is
        // refused; the dialog text ends in a time that the test does not fix.
        pickDateTime(0);
        String refused = message(ShadowDialog.getLatestDialog());
        assertTrue(refused, refused.startsWith("Selected date should be greater than "));
        view(R.id.button_proceed).performClick();
        // Proceeding after a refused pick shows the same message again and opens nothing.
        assertEquals(refused, message(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(main).getNextStartedActivity());

        Calendar tomorrow = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1 in the expected dd/MM/yyyy prefix below.
        tomorrow.add(Calendar.DATE, 1);
        pickDateTime(1);
        // The latest dialog is the closed time dialog, so no refusal dialog followed this pick.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(R.id.tvDeliveryTime)
                .startsWith(String.format("%02d/%02d/%d", tomorrow.get(Calendar.DAY_OF_MONTH), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.YEAR))));
        view(R.id.button_proceed).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PaymentOptionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proceedShowsTheServersRefusalOfTheOutlets() throws IOException {
        storeSetup("KIOTAKEAWAY");
        customer("9000000007");
        addToCart(login, "104", 1, "", "");
        openCart();
        waitUntil(() -> list().getChildCount() == 1);
        // Empties the customer's cart directly on the server, so the screen still lists one line
        // while the server holds none.
        ClearUserCart clear = new ClearUserCart();
        clear.CustomerID = login.customerID;
        clear.baseObject = new BaseObject("D");
        RetrofitClient.getInterface().clearUserCart(clear).execute();
        view(R.id.button_proceed).performClick();
        // The refusal comes from the server's reply when the user proceeds, and it is shown as
        // this toast.
        waitUntil(() -> "Your cart is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- helpers ------------------------------------------------------------------------------------------------------

    private void customer(String mobile) throws IOException {
        // The email is derived from the mobile number, so each test's customer is distinct as long
        // as its number is.
        login = storeLogin(mobile, mobile + "@example.com");
    }

    private void address(String type, String latitude, String longitude) throws IOException {
        SaveCustomerAddress address = new SaveCustomerAddress();
        address.setCustomerID(login.customerID);
        address.setUserID(login.User_ID);
        address.setAddressType(type);
        address.setLatitudeValue(latitude);
        address.setLongitudeValue(longitude);
        address.setAddress1(type + " STREET");
        address.setAddress2("");
        address.setBaseObject(new BaseObject("EN", "A"));
        // The body is closed unread, since only the saving of the address matters here.
        RetrofitClient.getInterface().saveCustomerAddress(address).execute().body().close();
    }

    private int serverLines() throws IOException {
        // Reads the logged-in customer's cart with the app's current sales type.
        GetCartMst request = new GetCartMst(ConstantClass.SalesTypeValue, login.registrationID, login.customerID, "0", new BaseObject("L"));
        return RetrofitClient.getInterface().getCartMst(request).execute().body().getData().getCartListModels().size();
    }

    private void openCart() {
        // setup() takes MainActivity through create, start and resume before the cart tab is
        // selected; the list is then polled for, because the tab's view appears after the
        // selection.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_cart);
        waitUntil(() -> main.findViewById(R.id.rv_cart_list) != null);
    }

    /** "Change" opens the address list in select mode; the row at position is tapped and its result handed back. */
    private void pickAddress(int position) {
        view(R.id.btnChange).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        // Robolectric records the started activity but does not run it, so the test checks the
        // mode, builds AddressActivity from the same Intent and hands its result back with
        // receiveResult.
        assertEquals(AddressActivity.MODE_SELECTABLE, request.getIntExtra(AddressActivity.PASS_MODE, 0));
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.rvAddressList);
        // Both address tests save two addresses, so two rows mean that the list has loaded.
        waitUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(position).performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // Polls until the latest dialog is no longer showing, before the caller reads the chosen
        // address.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks today (0) or tomorrow (1) in the date dialog, then keeps the time dialog's current time. */
    private void pickDateTime(int days) {
        view(R.id.button_change_date_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // updateDate takes a zero-based month, the same as Calendar.MONTH, so no conversion is
        // needed.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date dialog's callback run, so that the time dialog it opens becomes the latest
        // dialog; TimePickerDialog extends android.app.AlertDialog, which makes the cast below
        // valid.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever follows the time pick, such as a refusal dialog, before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works only on the appcompat AlertDialog that the screen uses for its confirmations; any
     * other dialog type fails the cast.
     */
    private void answer(int which) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the text view that holds an alert dialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private RecyclerView list() {
        return main.findViewById(R.id.rv_cart_list);
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private String shown(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

    private static View find(View root, String text) {
        // Depth-first search that returns the first TextView, RadioButtons included, whose text
        // equals the given string, or null if none does; contentEquals also compares styled text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
