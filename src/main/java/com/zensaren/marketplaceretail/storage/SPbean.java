package com.zensaren.marketplaceretail.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string preferences kept in the SharedPreferences file named PREF_NAME. The outlet list is
 * read from here as a JSON array under ConstantClass.OUTLET_LIST_MODEL.
 */
public class SPbean {

    public static final String PREF_NAME = "SPbean";

    private final SharedPreferences preferences;

    public SPbean(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getPreference(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
