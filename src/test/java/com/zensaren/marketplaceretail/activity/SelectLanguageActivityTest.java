/*
 * Robolectric tests for the language step, run against the one-front seed, whose front offers EN
 * and HI. Choosing EN stores the language and its locale and returns RESULT_OK. Choosing HI is
 * refused with a toast. A front from the default seed, with a single language, is taken without
 * showing the list. Closing cancels, and the city step finishes when it receives that result.
 * openWithList stores the front the way the city step does, then opens the screen.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.retrofit_one.PrefManager;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import apistub.ApiServer;

public class SelectLanguageActivityTest extends ServerTestBase {

    /** Shadows ServerTestBase's: this class runs against the one-front seed, whose front has EN and HI. */
    @BeforeClass
    public static void startServer() {
        // Replaces the inherited static server, so the finally blocks below that restore
        // server.baseUrl() point back at this one-front server.
        server = startServer(SelectCityActivityTest.ONE_FRONT_SEED);
    }

    /**
     * Kept in a field so tests can check the result and finishing state after openWithList
     * returns.
     */
    private SelectLanguageActivity activity;

    /** Stores the front and opens the screen until its list shows; returns the list. */
    private RecyclerView openWithList() throws IOException {
        // Fetches the fronts synchronously through the app's own Retrofit interface and stores the
        // first, as the city step would before opening this screen.
        AppData.getInstance().setFrontListModel(context, RetrofitClient.getInterface().frontListForMarketPlace().execute().body().getData().get(0));
        activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAddressList);
        // Two rows, EN then HI.
        waitUntil(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void englishIsStoredWithItsLocaleAndReturned() throws IOException {
        openWithList().getChildAt(0).performClick();
        // The language model keeps the upper-case code "EN", while PrefManager keeps the
        // lower-case locale code "en".
        assertEquals("EN", AppData.getInstance().getLanguageModel(context).LanguageCode);
        assertEquals("en", new PrefManager(context).getLanguageCode());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherLanguageIsRefusedAndTheScreenStays() throws IOException {
        // The second row is HI.
        openWithList().getChildAt(1).performClick();
        assertEquals("Localisation yet to be implemented", ShadowToast.getTextOfLatestToast());
        assertNull(AppData.getInstance().getLanguageModel(context));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSingleLanguageIsTakenAtOnce() throws IOException {
        // A server on the default seed, whose first front has one language, so the screen picks it
        // without the list.
        ApiServer full = startServer(null);
        try {
            AppData.getInstance().setFrontListModel(context, RetrofitClient.getInterface().frontListForMarketPlace().execute().body().getData().get(0));
            activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
            waitUntil(activity::isFinishing);
            assertEquals("EN", AppData.getInstance().getLanguageModel(context).LanguageCode);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The list is never shown.
            assertEquals(View.GONE, activity.findViewById(R.id.view_parent).getVisibility());
        } finally {
            full.stop();
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    @Test
    public void closeCancelsAndTheCityStepFinishes() {
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        // The city step starts the language step only after its fronts load.
        // peekNextStartedActivity leaves the intent queued for the following
        // getNextStartedActivity.
        waitUntil(() -> shadowOf(city).peekNextStartedActivity() != null);
        Intent intent = shadowOf(city).getNextStartedActivity();
        activity = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
        activity.findViewById(R.id.ivClose).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Hands the cancelled result back to the city step under the same intent, as the system
        // would.
        shadowOf(city).receiveResult(intent, shadowOf(activity).getResultCode(), null);
        assertTrue(city.isFinishing());
    }
}
