/*
 * Base for screens that must follow the app's chosen language. It wraps the activity context
 * through LocaleManager before any resources are loaded. After creation it sets the title again
 * from the manifest label, so the title comes from the locale-wrapped resources.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zensaren.marketplaceretail.utils.LocaleManager;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetTitles();
    }

    @Override
    protected void attachBaseContext(final Context base) {
        // attachBaseContext runs before onCreate, so every string a subclass loads comes from the
        // context LocaleManager returns.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    /**
     * Resets the activity title to the label defined in the manifest.
     */
    protected void resetTitles() {
        try {
            final ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);

            // A labelRes of 0 means the manifest gives no label resource, so the current title is
            // kept.
            if (activityInfo.labelRes != 0) {
                setTitle(activityInfo.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the activity's own component can't be found, the error is only logged and the
            // title is left as it is.
            e.printStackTrace();
        }
    }

}
