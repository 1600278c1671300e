/*
 * Robolectric tests of an outlet's menu screen against the stub API server. The screen is started
 * with an OutletListModel for outlet 11 or 12, and product rows are found by their name text
 * inside nested recycler views, one per dish type. The controller is kept so a test can pause and
 * resume the screen, which loads the menu and the cart again; reload waits for a new adapter to
 * tell the fresh list from the stale one. Cart contents are read back from the server and matched
 * by product and modifier id, and the bottom bar's cart badge is checked against them. Failure
 * cases redirect the app through the api.base.url system property and restore it in finally.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.CartListModel;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.GetCartMst;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apistub.ApiServer;

/**
 * A tall screen lets all four sections lay out as children, so rows are found without scrolling;
 * the popup test overrides this with a shorter screen.
 */
@Config(qualifiers = "h2000dp")
public class OutletMenuListActivityTest extends ServerTestBase {

    /**
     * Holds the controller of the most recently started screen; each start replaces it, so reload
     * and the pause and resume calls act on whichever screen started last.
     */
    private ActivityController<OutletMenuListActivity> controller;

    /** Opens Pizza Point's menu as CuisineOutletTypeActivity and OutletBottomListAdapter do. */
    private OutletMenuListActivity open() throws IOException {
        storeSetup("KIOTAKEAWAY");
        // Outlet 11 is the outlet whose menu includes Paneer Pizza.
        OutletMenuListActivity activity = start("11");
        // The menu loads asynchronously; the appearance of a known row shows the load has been
        // drawn.
        waitUntil(() -> row(activity, "Paneer Pizza") != null);
        return activity;
    }

    /** Starts the outlet's menu screen without waiting for its load. */
    private OutletMenuListActivity start(String outletId) {
        OutletListModel outlet = new OutletListModel();
        outlet.setOutletID(outletId);
        outlet.setOutletName("Pizza Point");
        outlet.setCompanyID("1");
        outlet.setFrontID("1");
        outlet.setBranchID("1");
        controller = Robolectric.buildActivity(OutletMenuListActivity.class, new Intent(context, OutletMenuListActivity.class)
                .putExtra(OutletMenuListActivity.PASS_TYPE, 1).putExtra(OutletMenuListActivity.PASS_DATA, outlet));
        return controller.setup().get();
    }

    private static boolean loading() {
        // A load shows a ProgressDialog, so any such dialog still showing means a load is in
        // progress.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        return false;
    }

    /** Leaves and re-enters the screen, which loads the menu and the cart again. */
    private void reload(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvMenuList);
        // A reload sets a new adapter, so comparing against the old reference tells the reloaded
        // list apart from the stale one still on screen.
        Object old = list.getAdapter();
        // Pausing and resuming makes the screen load the menu and the cart again.
        controller.pause().resume();
        waitUntil(() -> list.getAdapter() != old && row(activity, "Paneer Pizza") != null);
    }

    /** The product's row once the screen has drawn its next frame, or null. */
    private static View row(Activity activity, String product) {
        // Idling 20 ms lets posted layout work run, so the children reflect the latest data; row
        // is called repeatedly inside waitUntil.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView sections = activity.findViewById(R.id.rvMenuList);
        for (int i = 0; i < sections.getChildCount(); i++) {
            // Each section row holds its own inner recycler view of products.
            RecyclerView items = sections.getChildAt(i).findViewById(R.id.recycler_view);
            for (int j = 0; j < items.getChildCount(); j++) {
                TextView name = items.getChildAt(j).findViewById(R.id.text_product_name);
                // Only laid-out children are searched, so a product that is filtered out or off
                // screen gives null.
                if (name.getText().toString().equals(product)) return items.getChildAt(j);
            }
        }
        return null;
    }

    /** The quantity a row shows, 0 when its quantity view is hidden. */
    private static int shown(Activity activity, String product) {
        // The row must exist; a missing row throws here.
        View row = row(activity, product);
        // A hidden quantity view means the product has no line in the cart.
        if (row.findViewById(R.id.view_added).getVisibility() != View.VISIBLE) return 0;
        return Integer.parseInt(((TextView) row.findViewById(R.id.text_quantity)).getText().toString());
    }

    private static BadgeDrawable badge(Activity activity) {
        return ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_bar)).getBadge(R.id.navigation_cart);
    }

    /** The customer's cart lines as the server keeps them. */
    private static List<CartListModel> cart(UserLoginModel login) {
        GetCartMst request = new GetCartMst();
        request.CustomerID = login.customerID;
        // Address id "0" and a base object built only from the mode, the same values the test
        // expects the screen to use.
        request.CustomerAddressDtlID = "0";
        request.baseObject = new BaseObject("L");
        try {
            List<CartListModel> lines = RetrofitClient.getInterface().getCartMst(request).execute().body().getData().getCartListModels();
            // An empty cart may come back as a null list; it is turned into an empty list so
            // callers can loop over it and call isEmpty.
            return lines != null ? lines : Collections.emptyList();
        } catch (IOException e) {
            // Rethrown unchecked so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }

    private static int quantity(UserLoginModel login, String productId, String modifiersId) {
        for (CartListModel line : cart(login)) {
            // A line is identified by product and modifier id together, so product 101 with "" and
            // 101 with "21" are separate lines.
            if (line.getProductID().equals(productId) && line.getModifiersID().equals(modifiersId)) return line.getQuantity();
        }
        // 0 when no line matches.
        return 0;
    }

    @Test
    public void menuListsTheOutletsDishTypesWithTheirProductsAndTheInfoSheetOpens() throws IOException {
        OutletMenuListActivity activity = open();
        assertEquals("Pizza Point", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvMenuList);
        // The seed gives this outlet four dish types.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Pizzas", ((TextView) list.getChildAt(0).findViewById(R.id.text_category_name)).getText().toString());
        assertTrue(row(activity, "Chicken Wings") != null && row(activity, "Chocolate Brownie") != null);


        // The info icon opens a sheet with the product's details instead of adding it to the cart.
        row(activity, "Garlic Bread").findViewById(R.id.image_info).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Garlic Bread", ((TextView) sheet.findViewById(R.id.tvMenuTitle)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.tv_detail)).getText().toString().contains("Toasted bread with garlic butter"));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void thePopupScrollsToTheChosenSection() throws IOException {
        OutletMenuListActivity activity = open();
        LinearLayoutManager layout = (LinearLayoutManager) ((RecyclerView) activity.findViewById(R.id.rvMenuList)).getLayoutManager();
        // On this short screen, the fourth section at position 3 starts off screen.
        assertTrue(layout.findLastVisibleItemPosition() < 3);
        activity.findViewById(R.id.tvMenuList).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.rv_menu_type_list);
        // Measured and laid out by hand so the popup list has child rows to read and tap.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        // The label shows the dish type with its product count.
        assertEquals("Desserts (1)", ((TextView) types.getChildAt(3).findViewById(R.id.txtLangTital)).getText().toString());
        // A tap while the list is being redrawn has no row to act on and is ignored.
        types.getAdapter().notifyDataSetChanged();
        types.getChildAt(3).performClick();
        assertTrue(popup.isShowing());
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        // After a fresh layout, the same tap closes the popup and starts the scroll.
        types.getChildAt(3).performClick();
        assertFalse(popup.isShowing());
        // Two seconds of looper time let the posted scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Desserts, at position 3, is now the last visible section.
        assertEquals(3, layout.findLastVisibleItemPosition());
    }

    @Test
    public void vegFilterAndSearchNarrowTheListAndATapActsOnTheShownProduct() throws IOException {
        OutletMenuListActivity activity = open();
        UserLoginModel login = storeLogin("9845000101", "veg@example.com");
        // The login happens after the screen opened, so a reload is needed before the screen sees
        // it.
        reload(activity);

        // The veg filter hides the non-veg products, and a second tap brings them back.
        activity.findViewById(R.id.check_veg).performClick();
        waitUntil(() -> row(activity, "Chicken Wings") == null);
        assertTrue(row(activity, "Potato Wedges") != null && row(activity, "Chicken Tikka Pizza") == null);
        activity.findViewById(R.id.check_veg).performClick();
        waitUntil(() -> row(activity, "Chicken Wings") != null);

        activity.findViewById(R.id.imgMenuSearch).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSearchContent).getVisibility());
        ((EditText) activity.findViewById(R.id.edtSearchContact)).setText("Wedges");
        waitUntil(() -> row(activity, "Garlic Bread") == null);
        // The tap adds product 105 and not 104, so it acts on the row shown in the filtered list,
        // not on the item at that position in the full list.
        row(activity, "Potato Wedges").performClick();
        waitUntil(() -> shown(activity, "Potato Wedges") == 1);
        assertEquals(1, quantity(login, "105", ""));
        assertEquals(0, quantity(login, "104", ""));

        // Closing the search restores the full list.
        activity.findViewById(R.id.image_close_search).performClick();
        waitUntil(() -> row(activity, "Garlic Bread") != null);
    }

    @Test
    public void plusAndMinusNeedALoginThenChangeTheLineAndTheBadge() throws IOException {
        OutletMenuListActivity activity = open();
        // Without a login, tapping a product starts the login screen instead of adding it.
        row(activity, "Cola").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserLoginModel login = storeLogin("9845000102", "plus@example.com");
        reload(activity);
        row(activity, "Cola").performClick();
        // The first add shows quantity 1 and makes the badge visible.
        waitUntil(() -> shown(activity, "Cola") == 1 && badge(activity).isVisible());
        row(activity, "Cola").findViewById(R.id.image_add).performClick();
        waitUntil(() -> shown(activity, "Cola") == 2);
        assertEquals(2, quantity(login, "107", ""));
        // The badge counts lines, not pieces: two Colas on one line give 1.
        assertEquals(1, badge(activity).getNumber());

        row(activity, "Cola").findViewById(R.id.image_remove).performClick();
        waitUntil(() -> shown(activity, "Cola") == 1);
        row(activity, "Cola").findViewById(R.id.image_remove).performClick();
        // Deleting the last line empties the kept cart list, so the badge goes and a reload shows 0.
        waitUntil(() -> shown(activity, "Cola") == 0 && !badge(activity).isVisible());
        // The server's cart is empty too.
        assertTrue(cart(login).isEmpty());
        reload(activity);
        // Still 0 after a reload, so the hidden quantity matches the server and not only the
        // screen.
        assertEquals(0, shown(activity, "Cola"));
    }

    @Test
    public void customisedItemsGoToTheirOwnLineAndSeveralLinesOpenTheCartTab() throws IOException {
        UserLoginModel login = storeLogin("9845000103", "custom@example.com");
        // The plain line carries the first options, Regular and Classic, as the sheet adds a new item.
        addToCart(login, "101", 1, "3-6|4-8", "Size-Regular|Crust-Classic");
        // The screen opens after the cart line exists, so the row shows 1 straight from the loaded
        // cart.
        OutletMenuListActivity activity = open();
        waitUntil(() -> shown(activity, "Paneer Pizza") == 1);

        // A new line with extra cheese, 2 pieces: added, then set to 2 once the cart is reloaded with it.
        View sheet = customise(activity);
        // Extra Cheese is ticked, the quantity is raised to 2, and the choice is added.
        withText(sheet, "Extra Cheese").performClick();
        sheet.findViewById(R.id.image_plus).performClick();
        sheet.findViewById(R.id.view_add).performClick();
        // The badge reaches 2 lines, the plain one and the cheese line with modifier id 21.
        waitUntil(() -> badge(activity).getNumber() == 2 && quantity(login, "101", "21") == 2);
        assertEquals(1, quantity(login, "101", ""));
        // No alert dialog is raised while the customised line is added.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof AlertDialog);

        // The sheet opens on the cheese line and its 2 pieces; without cheese, 4 pieces change the plain line it matches.
        View again = customise(activity);
        // The sheet opens on the cheese line with its quantity of 2.
        assertEquals("2", ((TextView) again.findViewById(R.id.text_quantity)).getText().toString());
        // Unticking cheese and pressing plus twice gives 4 pieces of the plain choice, which
        // updates the plain line while the cheese line stays at 2.
        withText(again, "Extra Cheese").performClick();
        again.findViewById(R.id.image_plus).performClick();
        again.findViewById(R.id.image_plus).performClick();
        again.findViewById(R.id.view_add).performClick();
        waitUntil(() -> quantity(login, "101", "") == 4);
        assertEquals(2, quantity(login, "101", "21"));

        // With more than one line for the product, minus on the row hands over to main's cart tab
        // and finishes the menu.
        row(activity, "Paneer Pizza").findViewById(R.id.image_remove).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MainActivity.NAVIGATE_CART, started.getIntExtra(MainActivity.EXTRA_NAVIGATE, 0));
        assertTrue(activity.isFinishing());
    }

    /** Taps the product and returns the customisation sheet's view once its choices are shown. */
    private static View customise(OutletMenuListActivity activity) {
        row(activity, "Paneer Pizza").performClick();
        // Idling lets the fragment transaction run, so findFragmentByTag finds the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CUSTOMISATION")).requireView();
        // The choices arrive asynchronously.
        waitUntil(() -> withText(sheet, "Extra Cheese") != null);
        return sheet;
    }

    private static View withText(View root, String text) {
        // Idles first so the texts reflect the latest binding, then returns the first match or
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void settingsSheetShowsTheOutletAndChangeOutletClosesTheMenu() throws IOException {
        OutletMenuListActivity activity = open();
        activity.findViewById(R.id.imgLocation).performClick();
        // Idling lets the settings sheet fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("SETTINGS").requireView();
        assertEquals("Pizza Point", ((TextView) sheet.findViewById(R.id.text_outlet)).getText().toString());
        assertEquals("Take Away", ((TextView) sheet.findViewById(R.id.text_order_type)).getText().toString());
        // Change outlet only closes the menu.
        sheet.findViewById(R.id.text_change_outlet).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomBarClosesTheMenuOrOpensTheMainTabsWithTheBadge() throws IOException {
        UserLoginModel login = storeLogin("9845000104", "bar@example.com");
        OutletMenuListActivity activity = open();
        row(activity, "Cola").performClick();
        // Adding one Cola gives a visible badge of 1.
        waitUntil(() -> badge(activity).isVisible() && badge(activity).getNumber() == 1);

        // The cart item on the bottom bar finishes the menu and starts main with the cart-tab
        // extra.
        activity.findViewById(R.id.navigation_cart).performClick();
        assertTrue(activity.isFinishing());
        Intent cartTab = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.NAVIGATE_CART, cartTab.getIntExtra(MainActivity.EXTRA_NAVIGATE, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, cartTab).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Main loads its own badge, so the test waits for it to reach 1.
        waitUntil(() -> nav.getBadge(R.id.navigation_cart) != null && nav.getBadge(R.id.navigation_cart).getNumber() == 1);
        assertEquals(R.id.navigation_cart, nav.getSelectedItemId());

        // open() starts a new screen, sets up the store again and replaces the kept controller.
        OutletMenuListActivity second = open();
        second.findViewById(R.id.navigation_account).performClick();
        // Account starts main with the account-tab extra.
        assertEquals(MainActivity.NAVIGATE_ACCOUNT, shadowOf(second).getNextStartedActivity().getIntExtra(MainActivity.EXTRA_NAVIGATE, 0));
        OutletMenuListActivity third = open();
        third.findViewById(R.id.navigation_home).performClick();
        // Home finishes the menu and starts nothing.
        assertTrue(third.isFinishing());
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadLeavesSearchWorkingAndFailedCartOrProductCallsStillShowTheMenu() throws Exception {
        storeSetup("KIOTAKEAWAY");
        storeLogin("9845000105", "fail@example.com");
        try {
            // A loopback port with nothing listening makes every call fail.
            System.setProperty("api.base.url", "http://127.0.0.1:1/");
            OutletMenuListActivity activity = start("11");
            // The first load fails; the test waits for its progress dialog to close.
            waitUntil(() -> !loading());
            activity.findViewById(R.id.imgMenuSearch).performClick();
            EditText search = activity.findViewById(R.id.edtSearchContact);
            // Typing and clearing with nothing loaded must not break the screen.
            search.setText("Wedges");
            search.setText("");
            activity.findViewById(R.id.image_close_search).performClick();

            // The dish types and products come, the cart call then fails: the menu is shown all the same.
            System.setProperty("api.base.url", server.baseUrl());
            // Resuming reloads against the working server.
            controller.pause().resume();
            // One task at a time, so the app is pointed at a closed port right after the dish types, before any product answer.
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Runs main-looper tasks one by one until the dish types are in, for up to 10 s,
            // sleeping 5 ms while the looper is idle so network answers can arrive.
            for (long end = System.currentTimeMillis() + 10000; activity.dishTypeModels.isEmpty() && System.currentTimeMillis() < end; ) {
                if (looper.isIdle()) Thread.sleep(5);
                else looper.runOneTask();
            }
            System.setProperty("api.base.url", "http://127.0.0.1:1/");
            waitUntil(() -> row(activity, "Paneer Pizza") != null && !loading());

            // The dish types come, then every product call answers HTTP 404: the menu is built without their products.
            System.setProperty("api.base.url", server.baseUrl());
            RecyclerView list = activity.findViewById(R.id.rvMenuList);
            Object old = list.getAdapter();
            controller.pause().resume();
            System.setProperty("api.base.url", server.baseUrl() + "gone/");
            waitUntil(() -> list.getAdapter() != old && !loading());
            // The list still has one section per dish type, although no section has products.
            assertEquals(activity.dishTypeModels.size(), list.getAdapter().getItemCount());
            assertNull(row(activity, "Paneer Pizza"));
        } finally {
            // Restored in every case so later tests reach the running server.
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    @Test
    public void anOutletWithoutDishTypesShowsAnEmptyMenuAndOptionsCostTheirCombinationPrice() throws IOException {
        // A second server with edge-case data, stopped in finally.
        ApiServer edges = startServer(EDGE_SEED);
        try {
            storeSetup("KIOTAKEAWAY");
            // Outlet 12 has no dish types in this seed, so the adapter has no items.
            OutletMenuListActivity empty = start("12");
            RecyclerView list = empty.findViewById(R.id.rvMenuList);
            waitUntil(() -> list.getAdapter() != null && !loading());
            assertEquals(0, list.getAdapter().getItemCount());

            // A login holding only a customer id is stored directly, and the tap below opens the
            // sheet with it.
            UserLoginModel login = new UserLoginModel();
            login.customerID = "1";
            AppData.getInstance().setUserLogin(context, login);
            OutletMenuListActivity menu = start("11");
            waitUntil(() -> row(menu, "Veg Biryani") != null);
            row(menu, "Veg Biryani").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View sheet = ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("CUSTOMISATION")).requireView();
            waitUntil(() -> withText(sheet, "Full") != null);
            // A new item takes the first option, Half, at its combination price of 220 on a base of 219.50.
            assertEquals("\u20b9 220.0", ((TextView) sheet.findViewById(R.id.text_price)).getText().toString());
            withText(sheet, "Full").performClick();
            // Choosing Full shows its own combination price, 320.
            assertEquals("\u20b9 320.0", ((TextView) sheet.findViewById(R.id.text_price)).getText().toString());
        } finally {
            // Stops the edge server and points the app back at the main server.
            edges.stop();
            System.setProperty("api.base.url", server.baseUrl());
        }
    }
}
