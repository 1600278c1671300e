/*
 * Tests for the success screen shown after a cash order, each built from the intent the payment
 * screen starts in placeCashOrder. One test checks the thank-you text, that back leaves the screen
 * open, and that Home finishes it and opens main on its home tab with nothing further started. The
 * other checks that the order details link finishes the screen and opens main on the cart tab,
 * which then starts the order history.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zensaren.marketplaceretail.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderSuccessActivityTest extends OrderTestBase {

    @Test
    public void thanksTheCustomerIgnoresBackAndGoesHome() throws Exception {
        OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class, placeCashOrder("9000000201", "ok1@example.in")).setup().get();
        assertEquals("Thank you for using Marketplace Retail powered by Stellar.\nThe outlet has been notified.",
                ((TextView) success.findViewById(R.id.tvPaymentRecivedMsg)).getText().toString());
        // Back is ignored: the activity is not finishing afterwards.
        success.onBackPressed();
        assertFalse(success.isFinishing());

        success.findViewById(R.id.btnHome).performClick();
        assertTrue(success.isFinishing());
        // Main is built from the intent Home started, so its selected tab reflects that intent's
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(success).getNextStartedActivity()).setup().get();
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
        // Main starts nothing from the home route, unlike the cart-tab route below.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void viewOrderDetailsOpensTheHistoryAboveTheCartTab() throws Exception {
        OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class, placeCashOrder("9000000202", "ok2@example.in")).setup().get();
        success.findViewById(R.id.tvViewOrderDetails).performClick();
        assertTrue(success.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(success).getNextStartedActivity()).setup().get();
        assertEquals(R.id.navigation_cart, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
        // On the cart-tab route, main itself starts the history screen on top.
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderHistoryActivity.class.getName(), history.getComponent().getClassName());
    }
}
