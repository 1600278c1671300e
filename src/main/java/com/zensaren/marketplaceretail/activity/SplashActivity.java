package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.settings.Settings;
import com.zensaren.marketplaceretail.storage.AppData;

/**
 * Launcher screen. After Settings.SPLASH_TIME_OUT it opens MainActivity when a front, language,
 * order type and app settings are stored, otherwise the first-run chain from SelectCityActivity;
 * nothing once the splash has been left.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;
                AppData appData = AppData.getInstance();
                if (appData.getFrontListModel(SplashActivity.this) != null
                        && appData.getLanguageModel(SplashActivity.this) != null
                        && appData.getOrderTypeModel(SplashActivity.this) != null
                        && appData.getAppSettingsModel(SplashActivity.this) != null) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), SelectCityActivity.class));
                }
                finish();
            }
        }, Settings.SPLASH_TIME_OUT);
    }
}
