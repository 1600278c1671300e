/*
 * Checks the bottom tabs of the main screen and the cart badge. The open helper seeds a
 * self-pickup store, builds the activity and returns the badge on the cart tab. shownTab reads
 * which fragment the navigation host is currently showing.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.fragment.HomeFragment;
import com.zensaren.marketplaceretail.main.account.AccountFragment;
import com.zensaren.marketplaceretail.main.cart.CartFragment;
import com.zensaren.marketplaceretail.model.UserLoginModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class MainActivityTest extends ServerTestBase {

    private MainActivity activity;

    /**
     * Any login must be stored before this is called, because the badge count is fetched while the
     * activity is set up.
     */
    private BadgeDrawable open() throws IOException {
        storeSetup("KIOSELFPICK");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getBadge(R.id.navigation_cart);
    }

    private Class<?> shownTab() {
        // Tab switches commit fragment transactions on the main looper, so it is idled before the
        // shown fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The tab fragment lives in the navigation host's child manager as its primary navigation
        // fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getClass();
    }

    @Test
    public void tabsSwitchAndAGuestSeesNoBadge() throws IOException {
        BadgeDrawable badge = open();
        assertEquals(HomeFragment.class, shownTab());
        activity.findViewById(R.id.navigation_cart).performClick();
        assertEquals(CartFragment.class, shownTab());
        activity.findViewById(R.id.navigation_account).performClick();
        assertEquals(AccountFragment.class, shownTab());
        activity.findViewById(R.id.navigation_home).performClick();
        assertEquals(HomeFragment.class, shownTab());
        // No customer is logged in for this test, so the cart badge stays hidden.
        assertFalse(badge.isVisible());
    }

    @Test
    public void badgeCountsTheCustomersCartLines() throws IOException {
        // Logging in before open() lets the badge load count this customer's cart.
        UserLoginModel login = storeLogin("9800000401", "badge@example.com");
        addToCart(login, "103", 3, "", "");
        addToCart(login, "104", 1, "", "");
        BadgeDrawable badge = open();
        // The badge counts lines, not quantities: two lines give 2, although the quantities add up
        // to 4.
        waitUntil(() -> badge.isVisible() && badge.getNumber() == 2);
    }
}
