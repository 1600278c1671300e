package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zensaren.marketplaceretail.model.AppSettingModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.settings.Settings;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void clearStoredData() {
        // AppData keeps its preferences in a static field, which outlives one test's application.
        AppData.getInstance().clearAppData(RuntimeEnvironment.getApplication());
    }

    @Test
    public void freshInstallOpensCityStepAfterSplashTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Settings.SPLASH_TIME_OUT - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SelectCityActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedSetupOpensMainActivity() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        AppData appData = AppData.getInstance();
        appData.setFrontListModel(context, new FrontListModel());
        appData.setLanguageModel(context, new LanguageModel());
        appData.setOrderTypeModel(context, new OrderTypeListModel());
        appData.setAppSettings(context, new AppSettingModel());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Settings.SPLASH_TIME_OUT));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
