/*
 * Tests for the order type picker, mostly reached through the first-run chain from city to
 * language to order type. The city screen is built and its first front tapped. The language screen
 * is built from the started intent and left to finish, and its result is fed back to the city
 * screen, which then starts this screen. The five rows come in the seed's order, so each test
 * picks a type by row index. Results are checked on both sides: the code this screen stores, and,
 * through receiveResult, what the city screen starts next. The last test opens the screen directly
 * with the settings action instead.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.main.home.SelectSettingsFragment;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Rows of the default seed: Take Away, Home Delivery, Deliver Here, Dine In, Self Pickup. */
public class OrderTypeActivityTest extends ServerTestBase {

    /**
     * Kept so results can be fed back to the city screen once the order type screen finishes.
     */
    private SelectCityActivity city;
    /**
     * Kept for receiveResult, which needs the intent that started the order type screen.
     */
    private Intent orderTypeIntent;
    private OrderTypeActivity activity;
    private RecyclerView list;

    /** Walks the first-run chain: a front is tapped, its single language is taken, then this screen opens. */
    private void openFromCityStep() {
        city = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        RecyclerView fronts = city.findViewById(R.id.rvAddressList);
        // The seed has two fronts; the first one is tapped.
        waitUntil(() -> fronts.getChildCount() == 2);
        fronts.getChildAt(0).performClick();
        Intent languageIntent = shadowOf(city).getNextStartedActivity();
        SelectLanguageActivity language = Robolectric.buildActivity(SelectLanguageActivity.class, languageIntent).setup().get();
        // The language screen finishes on its own, without a tap.
        waitUntil(language::isFinishing);
        // Passing the language screen's result back makes the city screen start the order type
        // screen.
        shadowOf(city).receiveResult(languageIntent, shadowOf(language).getResultCode(), null);
        open(shadowOf(city).getNextStartedActivity());
    }

    private void open(Intent intent) {
        orderTypeIntent = intent;
        activity = Robolectric.buildActivity(OrderTypeActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rvAddressList);
        // All five order types must be drawn before a test taps a row.
        waitUntil(() -> list.getChildCount() == 5);
    }

    private int iconOf(int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.img_front);
        // getCreatedFromResId gives the drawable resource the icon was made from, so icons are
        // compared by id rather than by pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void appSettingsAreStoredAndTypesShowTheirIcons() {
        openFromCityStep();
        // Loading this screen stores the app settings.
        assertNotNull(AppData.getInstance().getAppSettingsModel(context));
        assertEquals(R.drawable.take_away, iconOf(0));
        assertEquals(R.drawable.home_delivery, iconOf(1));
        assertEquals(R.drawable.diliver_at, iconOf(2));
        assertEquals(R.drawable.dine_in, iconOf(3));
    }

    @Test
    public void selfPickupReturnsOkAndTheCityStepOpensMain() {
        openFromCityStep();
        list.getChildAt(4).performClick();
        // Self pickup stores its code and no location.
        assertEquals("KIOSELFPICK", AppData.getInstance().getOrderTypeModel(context).getDefaultCode());
        assertNull(AppData.getInstance().getMlocation(context));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Feeding the OK back to the city screen makes it start main and finish, which ends the
        // first-run chain.
        shadowOf(city).receiveResult(orderTypeIntent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());
        assertTrue(city.isFinishing());
    }

    @Test
    public void takeAwayAndHomeDeliveryOpenTheLocationStep() {
        openFromCityStep();
        // Each row starts the location screen for a result with its request code;
        // getNextStartedActivityForResult takes each start before the next tap.
        for (int row = 0; row < 2; row++) {
            list.getChildAt(row).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(SelectLocationActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(SelectLocationActivity.REQUEST_CODE, started.requestCode);
        }
        // The stored order type is the home delivery code from the second tap, so each tap
        // replaces the previous choice.
        assertEquals("KIOHOMEDLVRY", AppData.getInstance().getOrderTypeModel(context).getDefaultCode());
    }

    @Test
    public void deliverHereOkEndsTheStep() {
        openFromCityStep();
        list.getChildAt(2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeliverAtActivity.class.getName(), started.intent.getComponent().getClassName());
        // An OK from the deliver-here screen becomes this screen's OK, and the screen finishes.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dineInIsComingSoon() {
        openFromCityStep();
        list.getChildAt(3).performClick();
        // Dine in only shows a toast; nothing is started and the screen stays open.
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeGoesBackToTheLanguageStep() {
        openFromCityStep();
        activity.findViewById(R.id.ivClose).performClick();
        // Close cancels, and the city screen answers a cancel by reopening the language step.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        shadowOf(city).receiveResult(orderTypeIntent, Activity.RESULT_CANCELED, null);
        assertEquals(SelectLanguageActivity.class.getName(), shadowOf(city).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromTheSettingsSheetTheLocationStepGetsTheActionAndItsOkEndsTheStep() throws Exception {
        // There is no first-run chain here: the store is set up for self pickup and the screen is
        // opened directly with the settings action.
        storeSetup("KIOSELFPICK");
        open(new Intent(context, OrderTypeActivity.class).setAction(SelectSettingsFragment.ACTION_CHANGE_SETTINGS));
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The action is passed on to the screen the row starts.
        assertEquals(SelectSettingsFragment.ACTION_CHANGE_SETTINGS, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
