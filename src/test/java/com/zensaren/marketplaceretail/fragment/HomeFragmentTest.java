/*
 * Runs the home tab inside a full MainActivity under Robolectric against the test server, and
 * checks paging, the veg filter, search, the product-info sheet, cart plus and minus, the
 * customisation sheet and the order-type change from the settings sheet. Most tests store a setup,
 * and sometimes a login and cart lines, before open builds the activity and waits for the first 20
 * rows. So the order is: seed, then open, then interact. Clicks that end in a whole-list redraw go
 * through tap, which clears the redrawn flag, clicks, and waits for the adapter observer that open
 * registered to set it again. Rows are read through row, which scrolls to a position and, if no
 * holder is bound, lays the list out at a fixed size. quantity, names and serverCart turn rows and
 * a direct getCartMst call into plain strings for comparison.
 */
package com.zensaren.marketplaceretail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.activity.LoginActivity;
import com.zensaren.marketplaceretail.activity.MainActivity;
import com.zensaren.marketplaceretail.activity.OrderTypeActivity;
import com.zensaren.marketplaceretail.main.home.SelectSettingsFragment;
import com.zensaren.marketplaceretail.model.CartListModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.GetCartMst;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home tab as MainActivity hosts it, with its customisation, product-info and settings sheets.
 * Front 1 lists 24 products: 101-108, 201-210, 301-302 on page 1, 303-306 on page 2.
 */
public class HomeFragmentTest extends ServerTestBase {

    /**
     * The activity under test. open builds it, or a test builds it itself, and tests use it for
     * the cart badge, started intents and pause/resume.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The home fragment found as the first child of the nav host. One test reads its
     * displayMenuListModels directly.
     */
    private HomeFragment home;
    /**
     * The product list rvMenuList. Its adapter count is the number of rows shown after the veg
     * filter or search, not the number loaded.
     */
    private RecyclerView list;
    /** Set when the home list is redrawn as a whole: after a page arrives or the cart is re-read. */
    private boolean redrawn;

    /** Opens the home tab and waits until the first page, and the given row's cart quantity, show. */
    private void open(int settledRow, String settledQuantity) {
        // setup() takes the activity through create, start and resume, so the nav host and the
        // home fragment's view exist before they are looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The home fragment is not looked up by its own id. It is taken as the first fragment of
        // the nav host's child fragment manager.
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
        list = home.getView().findViewById(R.id.rvMenuList);
        // 20 is the full first page. The quantity check also waits for the cart read that follows
        // it. For example, open(6, "1") returns only once row 6, product 107, shows 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && quantity(settledRow).equals(settledQuantity));
        // The observer is registered only after the first page has settled, so that page's own
        // redraw cannot set redrawn.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // onChanged fires for notifyDataSetChanged and not for item-range notifications,
                // so only whole-list redraws set the flag.
                redrawn = true;
            }
        });
    }

    /** Clicks and waits for the list's next full redraw, which ends every cart change and page load. */
    private void tap(View view) {
        // Cleared before the click so that an earlier redraw cannot satisfy the wait that follows.
        redrawn = false;
        view.performClick();
        waitUntil(() -> redrawn);
    }

    private View row(int position) {
        // Scrolling asks the list to bind this position, and idling the main looper lets that
        // scroll and binding run.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // When no holder is bound, the list has no usable layout yet. Measuring and laying it out
        // at 480 by 800 makes it bind the rows in view.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        // The position must be a valid adapter position. Otherwise no holder exists and this line
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // The view with this id under root must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The quantity a row shows, or "" when its quantity controls are hidden. */
    private String quantity(int position) {
        View row = row(position);
        // view_added holds a row's quantity controls. When they are not VISIBLE the product has no
        // cart quantity, which the tests write as "".
        return row.findViewById(R.id.view_added).getVisibility() == View.VISIBLE ? text(row, R.id.text_quantity) : "";
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Visits every adapter position through row, scrolling each into view, so names past the
        // first screen are read too and come in list order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(i), R.id.text_product_name));
        return names;
    }

    private BadgeDrawable badge() {
        // The cart badge counts cart lines, not units: in customisedChoiceIsAddedAsNewLine, two
        // lines with quantities 1 and 2 give 2, not 3.
        return ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).getBadge(R.id.navigation_cart);
    }

    private View homeView(int id) {
        return home.getView().findViewById(id);
    }

    private static int iconOf(View root, int id) {
        // getCreatedFromResId gives the resource the drawable came from, so veg and non-veg icons
        // compare by resource id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The first view under root showing exactly this text. */
    private static TextView find(View root, String text) {
        // Depth-first and pre-order: root is checked before its children, and children are
        // searched in index order. The first match in that order wins, and null means no match.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The server's cart lines as "product/spec/add-ons xquantity". */
    private List<String> serverCart(UserLoginModel login) throws IOException {
        List<String> lines = new ArrayList<>();
        // Reads the cart straight from the server with a synchronous execute(), so what the app
        // sent can be checked apart from what it displays. The sales type, registration and
        // customer come from the login, and the remaining arguments are fixed.
        for (CartListModel line : RetrofitClient.getInterface().getCartMst(new GetCartMst(ConstantClass.SalesTypeValue,
                login.registrationID, login.customerID, "0", new BaseObject("L"))).execute().body().getData().getCartListModels()) {
            // An empty spec or add-on id leaves adjacent slashes. For example, product 107 with no
            // choices and quantity 1 gives "107// x1".
            lines.add(line.getProductID() + "/" + line.getSpecificationID() + "/" + line.getModifiersID() + " x" + line.getQuantity());
        }
        return lines;
    }

    @Test
    public void browsesPagesUntilTheListEnds() throws IOException {
        storeSetup("KIOTAKEAWAY");
        open(0, "");
        View first = row(0);
        assertEquals("Pizza Point", text(first, R.id.text_outlet_name));
        assertEquals("Paneer Pizza", text(first, R.id.text_product_name));
        assertEquals("\u20b9 200.00", text(first, R.id.text_cost));
        assertEquals(R.drawable.veg_icon, iconOf(first, R.id.image_veg));
        assertEquals(R.drawable.nonveg_icon, iconOf(row(1), R.id.image_veg));

        // The second page brings the 4 remaining products, 303 to 306, so 20 rows become 24 and
        // row 23 is the last product.
        tap(homeView(R.id.button_load_more));
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("Steel Water Bottle", text(row(23), R.id.text_product_name));
        // A further request finds nothing more: the count stays 24, the button hides and the end
        // text shows. The call goes through tap, so even that empty answer has to redraw the list.
        tap(homeView(R.id.button_load_more));
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(View.GONE, homeView(R.id.button_load_more).getVisibility());
        assertEquals(View.VISIBLE, homeView(R.id.text_list_end).getVisibility());
    }

    @Test
    public void failedListingEndsTheLoadingIndicator() throws IOException {
        storeSetup("KIOTAKEAWAY");
        // Under an unknown path the API replacement answers every call with HTTP 404.
        System.setProperty("api.base.url", server.baseUrl() + "gone/");
        try {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The listing request raises a ProgressDialog. The test then waits for it to close
            // after the failing answer.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog);
            waitUntil(() -> !loading.isShowing());
        } finally {
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    @Test
    public void loadMoreAndResumeKeepTheVegFilterAndTheSearch() throws IOException {
        storeSetup("KIOTAKEAWAY");
        open(0, "");
        tap(homeView(R.id.check_veg));
        tap(homeView(R.id.button_load_more));
        // With veg only on, load more adds page 2's veg rows: the 15 from page 1 plus 3 more give
        // 18.
        assertEquals(18, list.getAdapter().getItemCount());
        for (int i = 0; i < 18; i++) assertEquals(R.drawable.veg_icon, iconOf(row(i), R.id.image_veg));
        redrawn = false;
        // Pause and resume reload only the first page while the filter stays on, so the list drops
        // from 18 to page 1's 15 veg rows.
        controller.pause().resume();
        waitUntil(() -> redrawn);
        assertEquals(15, list.getAdapter().getItemCount());

        homeView(R.id.imgMenuSearch).performClick();
        ((EditText) homeView(R.id.edtSearchContact)).setText("potato");
        assertEquals(List.of("Potato Wedges"), names());
        // Rows from a later page are searched too: Potato Chips is not among the first 20 rows and
        // appears only after this load.
        tap(homeView(R.id.button_load_more));
        assertEquals(List.of("Potato Wedges", "Potato Chips"), names());
    }

    @Test
    public void tapBeforeTheRedrawnListIsLaidOutIsIgnored() throws IOException {
        storeSetup("KIOTAKEAWAY");
        open(0, "");
        View info = row(1).findViewById(R.id.image_info);
        // The veg click rebuilds the list. info belongs to the old row 1 and is clicked before the
        // new list is laid out, so the click must be ignored and no sheet may show.
        homeView(R.id.check_veg).performClick();
        info.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void vegOnlyKeepsVegProducts() throws IOException {
        storeSetup("KIOTAKEAWAY");
        open(0, "");
        tap(homeView(R.id.check_veg));
        assertEquals(15, list.getAdapter().getItemCount());
        for (int i = 0; i < 15; i++) assertEquals(R.drawable.veg_icon, iconOf(row(i), R.id.image_veg));
        // Unticking restores all 20 loaded rows, non-veg ones included.
        tap(homeView(R.id.check_veg));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersByNameAndCloseRestores() throws IOException {
        storeSetup("KIOTAKEAWAY");
        open(0, "");
        homeView(R.id.imgMenuSearch).performClick();
        assertEquals(View.VISIBLE, homeView(R.id.llSearchContent).getVisibility());
        // Opening search hides the veg/non-veg row, so the two controls are never shown together.
        assertEquals(View.GONE, homeView(R.id.llVegNonVeg).getVisibility());
        EditText search = (EditText) homeView(R.id.edtSearchContact);
        search.setText("Pizza");
        assertEquals(List.of("Paneer Pizza", "Chicken Tikka Pizza", "Margherita Pizza"), names());
        // Each keystroke filters all loaded rows again, not the rows left by the last one.
        search.setText("Paneer");
        assertEquals(List.of("Paneer Pizza", "Paneer Butter Masala"), names());
        // Closing search clears the filter and brings back all 20 rows and the veg row, through a
        // whole-list redraw, hence tap().
        tap(homeView(R.id.image_close_search));
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, homeView(R.id.llVegNonVeg).getVisibility());
    }

    @Test
    public void searchAfterVegOnlyLooksThroughAllLoadedRows() throws IOException {
        storeSetup("KIOTAKEAWAY");
        open(0, "");
        tap(homeView(R.id.check_veg));
        homeView(R.id.imgMenuSearch).performClick();
        ((EditText) homeView(R.id.edtSearchContact)).setText("chicken");
        // Search ignores the veg filter that was on and matches every loaded row, so non-veg
        // chicken dishes appear. Closing search then shows all 20 rows, not the 15 veg ones.
        assertEquals(List.of("Chicken Tikka Pizza", "Chicken Wings", "Butter Chicken", "Chicken Biryani"), names());
        tap(homeView(R.id.image_close_search));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void infoIconShowsProductSheet() throws IOException {
        storeSetup("KIOTAKEAWAY");
        open(0, "");
        row(0).findViewById(R.id.image_info).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Paneer Pizza", ((TextView) sheet.findViewById(R.id.tvMenuTitle)).getText().toString());
        // The sheet is filled from the tapped row's product, row 0: its title, waiting time and
        // veg icon.
        assertEquals("00:20:00", ((TextView) sheet.findViewById(R.id.tvWaitingTime)).getText().toString());
        assertEquals(R.drawable.veg_icon, shadowOf(((ImageView) sheet.findViewById(R.id.imgVegNonVeg)).getDrawable()).getCreatedFromResId());
        String detail = ((TextView) sheet.findViewById(R.id.tv_detail)).getText().toString();
        // The detail text joins several product fields into one text, so each field is checked
        // with contains and not equals.
        assertTrue(detail, detail.contains("Hand-tossed pizza with paneer tikka and peppers"));
        assertTrue(detail, detail.contains("Dairy, gluten"));
        assertTrue(detail, detail.contains("Flour, paneer, capsicum, onion, cheese"));
        sheet.findViewById(R.id.imgDescClose).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void guestAddOpensLogin() throws IOException {
        storeSetup("KIOTAKEAWAY");
        open(0, "");
        // No login is stored, so add on row 2 starts LoginActivity instead of changing the cart.
        row(2).findViewById(R.id.image_add).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plusAndMinusFollowTheServerCart() throws IOException {
        storeSetup("KIOTAKEAWAY");
        UserLoginModel login = storeLogin("9800000601", "home601@example.com");
        addToCart(login, "107", 1, "", "");
        open(6, "1");
        // The seeded 107 line shows as 1 on row 6, and the badge counts that one line.
        waitUntil(() -> badge().isVisible() && badge().getNumber() == 1);

        // Row 2 is product 103. Its first add creates a second line, so the badge goes from 1 to
        // 2.
        tap(row(2).findViewById(R.id.image_add));
        assertEquals("1", quantity(2));
        waitUntil(() -> badge().getNumber() == 2);
        tap(row(2).findViewById(R.id.image_add));
        assertEquals("2", quantity(2));
        tap(row(2).findViewById(R.id.image_remove));
        assertEquals("1", quantity(2));
        // Plus and minus change the one existing line: after add, add and remove, the server holds
        // 103 once, after the seeded 107.
        assertEquals(List.of("107// x1", "103// x1"), serverCart(login));
        // Remove at quantity 1 deletes the line, so the row hides its controls and the badge falls
        // back to 1.
        tap(row(2).findViewById(R.id.image_remove));
        assertEquals("", quantity(2));
        waitUntil(() -> badge().getNumber() == 1);

        // Removing the last line leaves the server cart empty; the row must not take its old quantity back.
        tap(row(6).findViewById(R.id.image_remove));
        assertEquals("", quantity(6));
        waitUntil(() -> !badge().isVisible());
        assertEquals(List.of(), serverCart(login));
    }

    @Test
    public void quickSecondAddAndLaterPagesFollowTheServerCart() throws Exception {
        storeSetup("KIOTAKEAWAY");
        UserLoginModel login = storeLogin("9800000605", "home605@example.com");
        addToCart(login, "304", 2, "", "");
        open(0, "");
        // The first page's cart reload has answered before the next page is asked for.
        settle();
        tap(homeView(R.id.button_load_more));
        // Row 21 is product 304, seeded with 2. Rows from the second page also take their
        // quantities from the cart.
        assertEquals("Salted Cashews 200 g", text(row(21), R.id.text_product_name));
        assertEquals("2", quantity(21));

        // The second tap comes after the first add's answer but before the cart reload it starts.
        View add = row(2).findViewById(R.id.image_add);
        add.performClick();
        while (shadowOf(Looper.getMainLooper()).isIdle()) Thread.yield();
        // Runs only that one task, leaving the cart reload it starts unrun.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The model is read directly because the row may not be redrawn yet. The model already
        // counts the first add.
        assertEquals(1, home.displayMenuListModels.get(2).CartQuantity);
        // The second add, made in that gap, must raise the same line from 1 to 2 rather than reuse
        // a stale quantity. The server ends with 103 x2.
        tap(add);
        waitUntil(() -> quantity(2).equals("2"));
        assertEquals(List.of("304// x2", "103// x2"), serverCart(login));
    }

    /** Waits until the customisation sheet has its groups, and returns its view. */
    private View openCustomisation(int position) {
        row(position).findViewById(R.id.image_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a product with choices, add opens a sheet tagged CUSTOMISATION instead of changing
        // the cart.
        View sheet = ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("CUSTOMISATION")).getView();
        RecyclerView specifications = sheet.findViewById(R.id.recycler_view_specifications);
        // The choice groups arrive after the sheet opens, so wait for them. Then idle so the
        // option rows that find() searches are bound.
        waitUntil(() -> specifications.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void customisedChoiceIsAddedAsNewLine() throws IOException {
        storeSetup("KIOTAKEAWAY");
        UserLoginModel login = storeLogin("9800000602", "home602@example.com");
        addToCart(login, "101", 1, "3-6|4-8", "");
        // Seeded line: 101 with 3-6|4-8 and no add-on, quantity 1, so open waits for row 0 to show
        // 1.
        open(0, "1");

        View sheet = openCustomisation(0);
        assertEquals("\u20b9 200.0", text(sheet, R.id.text_price));
        find(sheet, "Large").performClick();
        find(sheet, "Thin").performClick();
        find(sheet, "Extra Cheese").performClick();
        // Large adds 30, Thin 10 and Extra Cheese 30 to the base: 200 + 30 + 10 + 30 = 270.
        assertEquals("\u20b9 270.0", text(sheet, R.id.text_price));
        sheet.findViewById(R.id.image_plus).performClick();
        assertEquals("2", text(sheet, R.id.text_quantity));
        // The price is the unit price times the quantity: 270 x 2 = 540.
        assertEquals("\u20b9 540.0", text(sheet, R.id.text_price));
        tap(sheet.findViewById(R.id.view_add));

        // A combination not yet in the cart becomes a new line, 3-7|4-9 with add-on 21 and
        // quantity 2, next to the seeded one. The row shows the product's total, 1 + 2 = 3.
        assertEquals(List.of("101/3-6|4-8/ x1", "101/3-7|4-9/21 x2"), serverCart(login));
        assertEquals("3", quantity(0));
        waitUntil(() -> badge().getNumber() == 2);
    }

    @Test
    public void sameCombinationSetsTheQuantityOfItsOwnLine() throws IOException {
        storeSetup("KIOTAKEAWAY");
        UserLoginModel login = storeLogin("9800000603", "home603@example.com");
        addToCart(login, "101", 2, "3-7|4-9", "", "21");
        addToCart(login, "101", 1, "3-6|4-9", "", "21");
        open(0, "3");

        // The sheet opens on the product's last line, Regular + Thin + Extra Cheese: 200 + 10 + 30.
        View sheet = openCustomisation(0);
        assertEquals("\u20b9 240.0", text(sheet, R.id.text_price));
        sheet.findViewById(R.id.image_plus).performClick();
        sheet.findViewById(R.id.image_plus).performClick();
        tap(sheet.findViewById(R.id.view_add));

        // The sheet's combination equals the existing 3-6|4-9 line with add-on 21. Its quantity is
        // set to the sheet's 3 (1 plus two pluses) instead of a line being added, and the row
        // shows 2 + 3 = 5.
        assertEquals(List.of("101/3-7|4-9/21 x2", "101/3-6|4-9/21 x3"), serverCart(login));
        assertEquals("5", quantity(0));
    }

    @Test
    public void minusOnProductWithSeveralLinesOpensCartTab() throws IOException {
        storeSetup("KIOTAKEAWAY");
        UserLoginModel login = storeLogin("9800000604", "home604@example.com");
        addToCart(login, "101", 2, "3-7|4-9", "");
        addToCart(login, "101", 3, "3-6|4-8", "");
        open(0, "5");

        // Product 101 has two lines, so minus leaves both untouched and starts MainActivity with
        // the cart-navigation extra.
        row(0).findViewById(R.id.image_remove).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.NAVIGATE_CART, next.getIntExtra(MainActivity.EXTRA_NAVIGATE, 0));
        // Delivering that intent to the running activity switches the bottom navigation to the
        // cart tab.
        controller.newIntent(next);
        assertEquals(R.id.navigation_cart, ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).getSelectedItemId());
        assertEquals(List.of("101/3-7|4-9/ x2", "101/3-6|4-8/ x3"), serverCart(login));
    }

    @Test
    public void newOrderTypeFromSettingsReloadsFirstPage() throws IOException {
        storeSetup("KIOTAKEAWAY");
        open(0, "");
        // Page 2 is loaded first so that the later count of 20 shows the list restarted from page
        // one.
        tap(homeView(R.id.button_load_more));
        assertEquals(24, list.getAdapter().getItemCount());

        homeView(R.id.imgLocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View settings = ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("SETTINGS")).getView();
        assertEquals("Take Away", text(settings, R.id.text_order_type));
        // Change order type starts an activity with ACTION_CHANGE_SETTINGS. The test then runs
        // OrderTypeActivity itself from that intent.
        settings.findViewById(R.id.text_change_order_type).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SelectSettingsFragment.ACTION_CHANGE_SETTINGS, next.getAction());

        OrderTypeActivity orderType = Robolectric.buildActivity(OrderTypeActivity.class, next).setup().get();
        RecyclerView types = orderType.findViewById(R.id.rvAddressList);
        waitUntil(() -> types.getAdapter().getItemCount() == 5);
        types.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Self Pickup", text(types.findViewHolderForAdapterPosition(4).itemView, R.id.tv_front_name));
        // Picking Self Pickup finishes the activity and stores KIOSELFPICK as the default order
        // type.
        types.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(orderType.isFinishing());
        assertEquals("KIOSELFPICK", AppData.getInstance().getOrderTypeModel(context).getDefaultCode());

        redrawn = false;
        // On resume the home tab takes up the new order type and reloads from the first page, so
        // 24 rows become 20.
        controller.pause().resume();
        waitUntil(() -> redrawn);
        assertEquals(20, list.getAdapter().getItemCount());
        homeView(R.id.imgLocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings = ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("SETTINGS")).getView();
        assertEquals("Self Pickup", text(settings, R.id.text_order_type));
    }
}
