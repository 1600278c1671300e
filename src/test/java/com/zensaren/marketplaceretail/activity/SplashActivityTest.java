/*
 * Robolectric tests for the splash, which routes on a delay driven by idling the paused main
 * looper. A fresh install opens the city step once SPLASH_TIME_OUT has passed, and that step lists
 * the stub server's fronts. Pressing Back during the splash stops anything from opening. With
 * front, language, order type and app settings all stored, the splash opens MainActivity instead.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.AppSettingModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.settings.Settings;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashActivityTest extends ServerTestBase {

    @Test
    public void freshInstallOpensCityStepAfterSplashTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling to 100 ms short of SPLASH_TIME_OUT and then the last 100 ms checks that nothing
        // starts early and the city step starts on time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Settings.SPLASH_TIME_OUT - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The city step, opened from that intent, lists the API replacement's fronts.
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, next).setup().get();
        RecyclerView fronts = city.findViewById(R.id.rvAddressList);
        // The default seed's two fronts, with Mumbai in the second row.
        waitUntil(() -> fronts.getChildCount() == 2);
        assertEquals("Mumbai", ((TextView) fronts.getChildAt(1).findViewById(R.id.tv_front_name)).getText().toString());
    }

    @Test
    public void backOnTheSplashOpensNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back before the delay runs out, then a full timeout: nothing opens.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Settings.SPLASH_TIME_OUT));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedSetupOpensMainActivity() {
        AppData appData = AppData.getInstance();
        // Empty models are enough here; the test only needs all four kinds of setup to be stored.
        appData.setFrontListModel(context, new FrontListModel());
        appData.setLanguageModel(context, new LanguageModel());
        appData.setOrderTypeModel(context, new OrderTypeListModel());
        appData.setAppSettings(context, new AppSettingModel());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Settings.SPLASH_TIME_OUT));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
