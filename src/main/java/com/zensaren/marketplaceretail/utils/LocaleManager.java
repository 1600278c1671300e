package com.zensaren.marketplaceretail.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.zensaren.marketplaceretail.retrofit_one.PrefManager;

import java.util.Locale;

/**
 * Applies the chosen language to a Context. The language code is kept in PrefManager's language
 * slot; with none stored, English ("en") is used.
 */
public class LocaleManager {

    private static final String DEFAULT_LANGUAGE = "en";

    public static Context setLocale(Context context) {
        String language = new PrefManager(context).getLanguageCode();
        if (language.isEmpty()) {
            language = DEFAULT_LANGUAGE;
        }
        return updateResources(context, language);
    }

    public static Context setNewLocale(Context context, String language) {
        new PrefManager(context).setLanguageCode(language);
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
